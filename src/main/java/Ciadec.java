/*
 * Starts the program by constructing the main menu window.
 */
import java.io.IOException;

public class Ciadec {
	
   //
   // main
   //
   public static void main(String[] args) throws DataFormatException, IOException {
   	new MainMenu();
   }
}
