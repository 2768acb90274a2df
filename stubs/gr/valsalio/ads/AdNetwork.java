/*
 * Stand-in for the ad service's network names: the ad service is not part of this project and is
 * not rebuilt here (see README).
 */
package gr.valsalio.ads;

public enum AdNetwork {
    AdMob,
    MobFox
}
