/**
 * Counts rows per class (20 rows) and per value interval (39 columns).
 */
public final class CountMatrix {
   double[][]   counts   = new double[20][IntervalBounds.getIntervalCount()];
   int[]        columnTotals = new int[IntervalBounds.getIntervalCount()];
   int[]        rowTotals = new int[20];

   public final void increment(int classIndex, int valueIndex) {
   	counts[classIndex][valueIndex]++;
   	columnTotals[valueIndex]++;
   	rowTotals[classIndex]++;
   }

	/**
	 * Divides each column by its total so it holds class proportions per interval; empty columns
	 * stay zero.
	 */
	public final void normalize() {
		int	classIndex,valueIndex;

		for (valueIndex=0; valueIndex<IntervalBounds.getIntervalCount(); valueIndex++) {
      	int total = columnTotals[valueIndex];
      	if (total > 0)
      		for (classIndex=0; classIndex<20; classIndex++)
      			counts[classIndex][valueIndex] /= total;
      }
	}

   public final double getCount(int classIndex, int valueIndex) {
   	return counts[classIndex][valueIndex];
   }

   /**
    * Returns -1 when every count in the column is zero.
    */
   public final int argMaxRow(int valueIndex) {
   	int maxIndex=-1;
   	double maxValue=0;
   	int classIndex;

   	for (classIndex=0; classIndex<20; classIndex++)
   		if (counts[classIndex][valueIndex] > maxValue) {
   			maxIndex = classIndex;
   			maxValue = counts[classIndex][valueIndex];
  			}
  		return maxIndex;
   }
}
