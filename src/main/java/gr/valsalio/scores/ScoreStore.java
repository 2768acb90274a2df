/*
 * Holds four counters (points won, points lost, games won, games lost) for each of four types,
 * read from the app-private file scores.txt when constructed. Each file line holds one type as
 * four tab-separated integers, in index order. save zeroes every counter before writing, so what
 * it writes is all zeros. Getters index the arrays directly, so an index outside 0 to 3 throws
 * ArrayIndexOutOfBoundsException.
 */
package gr.valsalio.scores;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class ScoreStore {
  private Context context;

  private int[]   pointsWon  = new int[4];
  private int[]   pointsLost = new int[4];
  private int[]   gamesWon   = new int[4];
  private int[]   gamesLost  = new int[4];


  public ScoreStore(Context context) {
    this.context = context;
    load();
  }


  /**
   * Counters start at zero, so a missing or short file leaves defaults. A missing file or an I/O
   * error ends reading with the remaining types at zero.
   */
  private void load() {
    for (int t = 0; t < 4; ++t) {
      pointsWon[t] =
      pointsLost[t] =
      gamesWon[t] =
      gamesLost[t] = 0;
    }

    try {
      FileInputStream   fin = context.openFileInput("scores.txt");
      DataInputStream   dis = new DataInputStream(fin);
      BufferedReader    buf = new BufferedReader(new InputStreamReader(dis));

      for (int t = 0; t < 4; ++t) {
        String line = buf.readLine();
        // Reading stops at the first absent line or a line without exactly four fields.
        if (line == null)
          break;

        // For example "12\t3\t2\t1" gives pointsWon 12, pointsLost 3, gamesWon 2, gamesLost 1.
        String[] fields = line.split("\t");
        if (fields.length != 4)
          break;

        // Fields are assigned in order, so "5\tx\t1\t2" keeps pointsWon at 5, leaves the rest zero
        // and moves on to the next line.
        try {
          pointsWon[t]  = Integer.parseInt(fields[0]);
          pointsLost[t] = Integer.parseInt(fields[1]);
          gamesWon[t]   = Integer.parseInt(fields[2]);
          gamesLost[t]  = Integer.parseInt(fields[3]);
        } catch (NumberFormatException nfe) {}
      }

      dis.close();
    } catch (FileNotFoundException fnfe) {
    } catch (IOException ioe) {
    }
  }


  public int getPointsWon(int s) {
    return pointsWon[s];
  }


  // Resets all counters and writes the cleared values to the scores file.
  public void save() {
    for (int t = 0; t < 4; ++t) {
      pointsWon[t] =
      pointsLost[t] =
      gamesWon[t] =
      gamesLost[t] = 0;
    }

    try {
      // MODE_PRIVATE replaces any previous content of the file.
      FileOutputStream   fout = context.openFileOutput("scores.txt",
                                                            Context.MODE_PRIVATE);
      DataOutputStream   dos  = new DataOutputStream(fout);
      OutputStreamWriter out  = new OutputStreamWriter(dos);

      for (int t = 0; t < 4; ++t) {
        String line = String.format("%d\t%d\t%d\t%d\n",
                                    pointsWon[t], pointsLost[t],
                                    gamesWon[t], gamesLost[t]);
        out.write(line);
      }

      // Closing the writer flushes its buffered text to the file; write errors are swallowed.
      out.close();
    } catch (FileNotFoundException fnfe) {
    } catch (IOException ioe) {
    }
  }


  public int getPointsLost(int s){
    return pointsLost[s];
  }


  public int getGamesWon(int s) {
    return gamesWon[s];
  }


  public int getGamesLost(int s) {
    return gamesLost[s];
  }

}
