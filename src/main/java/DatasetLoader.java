/*
 * Asks for a data file and for where its class labels are stored, then opens the matching DataSet
 * for getDataset. An empty file name skips everything and leaves the dataset null, which callers
 * treat as a cancelled load.
 */
import java.io.IOException;

public final class DatasetLoader {
   private DataSet   dataset;

   public DatasetLoader(String name) throws DataFormatException, IOException {
      String      fileName;
      String      classFileName = "";
      int         classCol = 0;
      Menu        menu;
      boolean     named;

      menu = new Menu();

      if ((fileName = new FileNameInput("Conjunto de "+name).getFileName()).length() > 0) {
         named = menu.askYesNo("Nombres de variables en el fichero de datos?");

         menu.setTitle("Datos sobre la clase de cada individuo:", false);
         menu.addOption("Primera columna",true);
         menu.addOption("Ultima columna",true);
         menu.addOption("Otra columna",true);
         menu.addOption("Otro fichero",true);
         menu.display();
         // The switch has no default, so an unlisted choice keeps classCol 0, the first column.
         switch (menu.readOption()) {
            case 0: classCol=0; break;

            case 1: classCol=-1; break;

            // Columns are counted from 1 by the user, and the stored index is zero-based.
            case 2: menu.printMessage("Índice de la columna (1-N):");
                     classCol=menu.readInt() - 1; break;

            case 3: classCol=-2;
                     classFileName = new FileNameInput("Fichero de clases del conjunto de entrenamiento").getFileName();
                     break;
         }

         // -2 picks the two-file constructor, while -1 and column indices go to the single-file
         // one.
         if (classCol == -2)
            dataset = new DataSet(fileName, named, classFileName);
         else
            dataset = new DataSet(fileName,named,classCol);
      }
   }

   public final DataSet getDataset() {
      return dataset;
   }
}
