/**
 * One data row: its selected values and a zero-based class index, or -1 if none was read.
 */
public final class ClassifiedRow {
   private double[]  values;
   private int       classIndex;

   public ClassifiedRow(double[] vrow, int clas) {
      values = vrow;
      classIndex = clas;
   }

   public final double[] getValues() {
      return values;
	}

   public final double getValue(int index) {
      return values[index];
	}

   public final int getClassIndex() {
      return classIndex;
	}
}
