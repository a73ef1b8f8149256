/**
 * Checked exception raised for malformed data lines, bad class labels and row-count mismatches.
 */
public final class DataFormatException extends Exception {


    public DataFormatException() {
    }


    public DataFormatException(String s) {
        super(s);
    }
    
}
