/**
 * Prompts with the given text and reads one line as the file name, at construction time.
 */
public final class FileNameInput {
   private String fileName;

   public FileNameInput(String p) throws DataFormatException {
      Menu     menu;

      menu = new Menu();
      menu.printMessage(p);

      menu.printMessage("Nombre del Fichero:");
      fileName = menu.readLine();
   }

   public final String getFileName() {
      return fileName;
   }
}
