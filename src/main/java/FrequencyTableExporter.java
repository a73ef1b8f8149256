import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Builds per-variable frequency counters and writes them as tables.
 */
public final class FrequencyTableExporter {

    private CountMatrix[] counters;

    /**
     * Computes normalized frequency counters for all input variables.
     */
    public final CountMatrix[] computeCounters(DataSet dataSet, IntervalBounds[] intervalBoundsArray) throws IOException, DataFormatException {

        // Number of variables to process
        int variableCount = dataSet.getSelectedCount();

        this.counters = new CountMatrix[ variableCount ];

        // Initialize counters for each variable
        int i;
    
        // Counters are indexed by position among the selected variables, matching the bounds array
        // and the row values.
        for ( i = 0 ; i < variableCount; i++ ) {

            this.counters[ i ] = new CountMatrix();
        }

        // Start reading from the beginning
        dataSet.rewind();

        // Process rows sequentially
        while ( dataSet.hasNextRow() ) {

            ClassifiedRow dataRow = dataSet.readRow();

            double[] rowValues = dataRow.getValues();

            int x, y;

            // Process each selected variable in the current row
            for ( x = 0; x < variableCount; x++ ) {
    
                // Missing values are skipped and not counted in any interval.
                if ( ! Double.isNaN( rowValues[ x ] ) ) {

                    y = intervalBoundsArray[ x ].findInterval( rowValues[ x ] );

                    // The count is keyed by the row's class and the interval found, and an index
                    // of -1 is passed through unchanged.
                    this.counters[ x ].increment( dataRow.getClassIndex(), y );
                }
            }
        }
        
        // Normalize each selected variable counter
        for ( i = 0; i < variableCount; i++ ) {

            // Normalizing comes after all rows are read, so every total includes the whole data
            // set.
            this.counters[ i ].normalize();
        }

        return counters;
    }
    
    /**
     * Writes frequency tables for all variables to .dci files.
     */
    public final void writeAllTables(DataSet dataSet) throws IOException {

        int cols = dataSet.getSelectedCount();
    
        for (int j = 0; j < cols; j++) {
            // Each table reads the counters saved by computeCounters, so that method must run
            // first.
            writeTable(dataSet, j);
        }
    }

    /**
     * Writes a frequency table for a single variable to a .dci file.
     */
    public final void writeTable(DataSet dataSet, int index) throws IOException {

        int classesPerBlock = 10;
        // Rows I1 to I39 are printed, one for each gap between 40 bounds.
        int totalIntervals = IntervalBounds.getIntervalCount();

        // Class counter
        int i = 0;
        // Interval counter
        int j = 0;
        
        DecimalFormat form = new DecimalFormat("0.000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        // The decimal point is fixed to '.' so the file reads the same in any default locale.
        symbols.setDecimalSeparator('.');
        form.setDecimalFormatSymbols(symbols);

		String ficheroDci = dataSet.getSelectedName(index);
        // Slashes in the variable name become dashes so the name can be used as a file name
        // without pointing to a folder.
        ficheroDci = ficheroDci.replace('/', '-');

        TexWriter archivo = new TexWriter(ficheroDci + ".dci");

        // The heading uses the original name, slashes included.
        ficheroDci = dataSet.getSelectedName(index);

        archivo.writeLine("\t\tTabla de frecuencias para la variable " + ficheroDci + "\n");

        String linea = "\t";
    
        // Number of classes
        int classCount = 20;
 
        // The 20 classes are split into two blocks of ten columns, C1 to C10 and then C11 to C20.
        for ( i = 0; i < classesPerBlock; i++ ) {
      
            linea = linea + "\t C" + (i + 1);
        }

        archivo.writeLine(linea);
    
        for ( j = 0; j < totalIntervals; j++ ) {

        	linea = "\tI" + (j + 1) + "\t";

        	for ( i = 0; i < classesPerBlock; i++ ) {
                 
                linea = linea + form.format( this.counters[ index ].getCount( i, j ) ) + "\t";
        	}

        	archivo.writeLine( linea );
        }
        
        archivo.writeLine( "\n\n" );
        linea = "\t";
        
        for ( i = classesPerBlock; i < classCount; i++ ) {
      
            linea = linea + "\t C" + (i + 1);
        }
        
        archivo.writeLine(linea);
        
        for ( j = 0; j < totalIntervals; j++ ) {

        	linea = "\tI" + (j + 1) + "\t";

        	for ( i = classesPerBlock; i < classCount; i++ ) {
                 
                linea = linea + form.format( this.counters[ index ].getCount( i, j ) ) + "\t";
        	}

        	archivo.writeLine( linea );
        }

        archivo.close();
    }
}
