/*
 * Supplies a list of GameSummary entries to an Android list view, one row per entry. Each row is
 * inflated fresh from the score_item layout and filled with the entry's name plus six values: won,
 * lost and net for both points and games. getView casts every element, so a list holding anything
 * other than GameSummary throws ClassCastException there. Item ids are simply positions.
 */
package gr.valsalio.scores;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.valsalio.games.snap.R;

import java.util.List;

public final class ScoresAdapter
  extends BaseAdapter
{
  private final Context context;
  /**
   * Raw list; its element type is only fixed by the cast in getView.
   */
  private final List    scores;

  public ScoresAdapter(Context context, List scores) {
    this.context = context;
    this.scores  = scores;
  }


  //
  // BaseAdapter implementation
  //

  @Override
  public final int getCount() {
    return scores.size();
  }

  @Override
  public final Object getItem(int position) {
    return scores.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Ids equal positions, so they change if the list is reordered.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    GameSummary summary = (GameSummary)scores.get(position);

    // convertView is ignored, so every call inflates a new row.
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                                                 Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent and not attached; the list view attaches the returned row itself.
    LinearLayout   view     = (LinearLayout)inflater.inflate(R.layout.score_item,
                                                                   null, false);
    ((TextView)view.findViewById(R.id.score_game_type)).setText(summary.getName());

    Resources res = context.getResources();
    TextView totPoi = (TextView)view.findViewById(R.id.points_total);
    TextView wonPoi = (TextView)view.findViewById(R.id.points_won);
    TextView losPoi = (TextView)view.findViewById(R.id.points_lost);
    TextView totGam = (TextView)view.findViewById(R.id.games_total);
    TextView wonGam = (TextView)view.findViewById(R.id.games_won);
    TextView losGam = (TextView)view.findViewById(R.id.games_lost);

    // Net values are won minus lost: 40 points won and 55 lost shows -15. Each resource format
    // string receives one integer.
    totPoi.setText(String.format(res.getString(R.string.points_total),
                                 summary.getPointsWon() -
                                 summary.getPointsLost()));
    wonPoi.setText(String.format(res.getString(R.string.points_won),
                                 summary.getPointsWon()));
    losPoi.setText(String.format(res.getString(R.string.points_lost),
                                 summary.getPointsLost()));
    totGam.setText(String.format(res.getString(R.string.games_total),
                                 summary.getGamesWon() -
                                 summary.getGamesLost()));
    wonGam.setText(String.format(res.getString(R.string.games_won),
                                 summary.getGamesWon()));
    losGam.setText(String.format(res.getString(R.string.games_lost),
                                 summary.getGamesLost()));
    
    return view;
  }

}
