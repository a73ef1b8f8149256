/**
 * Loops over a menu that edits the DataSet's selection mask until Volver is chosen. Adding picks
 * from all variables, so its index is already a variable index. Removing picks from the selected
 * ones and maps that position through getSelectedIndex. Each chooser ends with a Salir entry whose
 * index lies past the list, and both cases ignore it. The select-all option marks every variable
 * selected.
 */
public final class SelectionMenu {


   public SelectionMenu (DataSet d) throws DataFormatException {
		Menu		menu = new Menu();
      boolean	endMenu=false;

      menu.setTitle("Selección de variables",false);
      menu.addOption("Ver la lista de variables seleccionadas",true);
      menu.addOption("Seleccionar una variable",true);
      menu.addOption("Seleccionar todas las variables numéricas",true);
      menu.addOption("Eliminar una variable",true);
      menu.addOption("Eliminar todas las variables",true);
      menu.addOption("Volver",true);

      do {
         menu.display();
      	switch (menu.readOption()) {
            case 0: new SelectedListViewer(d); break;

            case 1: VariableChooser addChooser = new VariableChooser(d,true);
               	   // Salir's index equals getVariableCount, so choosing it changes nothing.
               	   if (addChooser.getSelectedIndex() < d.getVariableCount()) {
               	      d.setSelected(addChooser.getSelectedIndex(), true);
                     }
         	         break;

            case 2: d.setAllSelected(true);
                    menu.showMessage("Todas las variables has sido seleccionadas.");
            			break;

            // This chooser lists selected variables, so its index is a position among selected
            // ones, mapped to the variable index.
            case 3: VariableChooser removeChooser = new VariableChooser(d,false);
                    if (removeChooser.getSelectedIndex() < d.getSelectedCount()) {
                       d.setSelected(d.getSelectedIndex(removeChooser.getSelectedIndex()), false);
                    }
         	         break;

            case 4: d.setAllSelected(false);
                    menu.showMessage("Todas las variables has sido eliminadas.");
                    break;

            case 5: endMenu=true; break;
         }
      } while (!endMenu);
	}
}
