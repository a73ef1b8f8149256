/*
 * Writes two LaTeX documents per selected variable. The full list (.src.tex) has a rule for each
 * interval and class whose rounded matrix entry is positive, and the reduced list (.srr.tex) has
 * only the best class per interval. Each rule says the variable's value lies in an interval and
 * leads to a class, weighted by the entry. Bounds and weights are rounded to two decimals.
 */
import java.io.IOException;



public final class RuleReportWriter {

   public final void writeReports(DataSet dataset, IntervalBounds[] interval,
                           CountMatrix[] matrix) throws IOException {
      int               v;
      int               n, c;
      int               bestClass;
      String            vName;
      TexWriter         file;
      TexWriter         fileRed;
      double            count, countUnround;
      double            bestCount;
      double            limit0, limit1;
      double            limit0Unround, limit1Unround;

      for (v=0; v<dataset.getSelectedCount(); v++) {
         vName = dataset.getSelectedName(v);
         file = new TexWriter(vName+".src.tex");
         fileRed = new TexWriter(vName+".srr.tex");
         writeHeader(file);
         file.writeLine("Sistema de reglas para la variable "+vName);
         file.writeLine(" \\newline");

         writeHeader(fileRed);
         fileRed.writeLine("Sistema de reglas reducido para la variable "+vName);
         fileRed.writeLine(" \\newline");

         for (n=1; n<=IntervalBounds.getIntervalCount(); n++) {
            // Double.MIN_VALUE is the smallest positive double, so only a rounded entry above zero
            // can win. bestClass 0 then means none did, and the reduced file gets no rule for that
            // interval.
            bestCount = Double.MIN_VALUE;
            bestClass = 0;
            limit0Unround = interval[v].getBound(n-1);
            // Rounds to two decimals, e.g. 3.14159 becomes 314 and then 3.14.
            limit0 = Math.round(limit0Unround*100);
            limit0 /= 100;
            limit1Unround = interval[v].getBound(n);
            limit1 = Math.round(limit1Unround*100);
            limit1 /= 100;

            // Classes are numbered 1 to 20 for output, while the matrix is read zero-based.
            for (c=1; c<=20; c++) {
               countUnround = matrix[v].getCount(c-1,n-1);
               count = Math.round(countUnround*100);
               count /= 100;
               if (count > 0)
                  writeRule(n, c, vName, limit0, limit1, count, file, false);
               // The strict comparison keeps the lowest-numbered class on ties.
               if (count > bestCount) {
                  bestCount = count;
                  bestClass = c; }
            }

            if (bestClass > 0)
               writeRule(n, bestClass,
                         vName, limit0, limit1, bestCount, fileRed, true);
         }
         writeFooter(file);
         file.close();
         writeFooter(fileRed);
         fileRed.close();
      }
   }

   private void writeHeader(TexWriter file) throws IOException {
      file.writeLine("\\documentstyle[12pt,eepic,psfig]{book}");
      file.writeLine("\\pagestyle{empty} \\textheight 24.0 cm");
      file.writeLine("\\textwidth 18.00cm \\hoffset -2.5 cm \\voffset -4.5 cm");
      file.writeLine("\\pretolerance 1000 \\tolerance 0");
      file.writeLine("\\begin{document}");
      file.writeLine("\\setlength{\\baselineskip}{1.5em} \\setlength{\\parskip}{0em}");
      file.writeLine("\\setlength{\\parsep}{0.5em}");
      file.writeLine("\\begin{center}");
   }

   private void writeFooter(TexWriter file) throws IOException {
    file.writeLine("\\end{center}");
    file.writeLine("\\end{document}");
   }

   private void writeRule(int n, int cindex, String vName, double limit0, double limit1, double c,
                           TexWriter file, boolean reduced) throws IOException {
      // Full rules are indexed by interval and class, and reduced ones by interval alone, since
      // each interval has one.
      if (!reduced) {
         file.writeLine("$ r_{" + n + "," + cindex
            + "}: \\ x_{" + vName + ",i}\\in");
      } else {
         file.writeLine("$ r_{" + n + "}: \\ x_{" + vName + ",i}\\in");
      }

      // The first interval is closed on the left and the rest are open, all closed on the right,
      // e.g. [0.0,1.5] then (1.5,3.0].
      if (n == 1) {
         file.writeChar('[');
      } else {
         file.writeChar('(');
      }
      file.writeLine(limit0 + "," + limit1 + "] \\stackrel{"
        + c + "}{\\longrightarrow}C" + cindex + "$\\newline");
   }
}
