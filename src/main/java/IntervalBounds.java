import java.util.Arrays;

/**
 * Holds the sorted interval edges of one parameter: two slots per class (min, max), 40 slots in
 * all, forming 39 intervals once sorted.
 */
public final class IntervalBounds {

// Deberíamos implementar la clase de datos reales como vector expandible

   private double[] bounds; 
   /**
    * 40 slots allow classes 0..19 only; any larger class index overflows the array in addValue.
    */
   private final static int INTERVALOS = 39;

/* ============================================================================
 * IntervalBounds
 * ============================================================================
 */ 
   public IntervalBounds() {
      bounds = new double[INTERVALOS+1];
      for (int i = 0; i <= INTERVALOS; i++) {
	 bounds[i] = Double.NaN;
      }
   }
   
/* ============================================================================
 * public addValue
 * ============================================================================
 */ 
   public final void addValue(int atIndex, double value) {
     // Si el valor es menor que el old lowbound,
     // hay un nuevo lowband; y si es mayor que el 
     // High bound, hay un nuevo high bound
     int slot = 2 * atIndex;
     if (Double.isNaN(bounds[slot])) {
	bounds[slot] = value;
	bounds[slot+1] = value;
     } else {	
	if (value < bounds[slot]) {
	    bounds[slot] = value;
	}
	if (value > bounds[slot+1]) {
	   bounds[slot+1] = value;
	}
     }
   }
   
/* ============================================================================
 * public sortBounds
 * ============================================================================
 */
   public final void sortBounds() { 
     // NaN values sort after all numbers in Arrays.sort, so the unfilled slots end up at the end.
     Arrays.sort(bounds); 
   }
   
/* ============================================================================
 * public fillMissingBounds
 * ============================================================================
 */
   public final int fillMissingBounds() {
      double lastBound;
      // Empezar por la última posición
      int i = INTERVALOS;
      
      //Si el último es Nan
      while (i >= 0) {	
	 // Walks back past the trailing NaN slots to the last real value.
	 if(Double.isNaN(bounds[i])) {
	    i--;	
	 } else {
	   break;
	 }
      }
      // Returns -1 when no real value is found, and also when only slot 0 holds one. Otherwise the
      // trailing NaNs take the largest value, which makes the last intervals empty.
      if (i > 0) {
         // Hay valores que no son NaN
	 // En este punto el ultimo valor es el valor principal para los NaN que vienen
	 lastBound = bounds[i];
	 // rellenar NaN con el arreglo ordenado
	 for (; i <= INTERVALOS; i++) {    
            if(Double.isNaN( bounds[i])) {
         	bounds[i] = lastBound;
            }
         }
	 return 0;
      } else {
	 return -1;
      }  
   }
   
/* ============================================================================
 * public findInterval
 * ============================================================================
 */ 
   public final int findInterval(double value) {
	int i = 0;
	int position = -1;
	if (!Double.isNaN(value)) {
	   while (i < INTERVALOS) {
	      // Both ends are inclusive, so a value on a shared edge goes to the lower interval.
	      // Returns -1 for NaN, for a value outside every interval, and when the bounds are NaN.
	      if ((value >= bounds[i]) && (value <= bounds[i+1])) {
	         break;
	      }   
	      i++;
	   }
	   if(i < INTERVALOS) {
	      position = i;
	   }
	}        
        return position;
   }
   
// Encontrar un acceso al range de los bound  
/* ============================================================================
 * public getBound
 * ============================================================================
 */ 
   public final double getBound(int atIndex) {
	// Valid indexes are 0..INTERVALOS; this reads the bounds array directly with no check.
	return bounds[atIndex];
   }
   
/* ============================================================================
 * public getIntervalCount
 * ============================================================================
 */ 
   public static final int getIntervalCount() {
	return INTERVALOS;
   }
}
