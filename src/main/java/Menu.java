import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Esta clase ofrece la posibilidad de construir y mostrar
 * un menu de opciones de forma muy fácil para el usuario
 */
public final class Menu {

	/**
	 * Parallel to enabled: the option at index i here and the flag at index i there describe the
	 * same entry, so both lists must grow and change together.
	 */
	private LinkedList<String> options = null;
	private LinkedList<Boolean> enabled = null;
	private static BufferedReader reader = null;
  // variables para el titulo
	private String 	title = null;
	private boolean underlineTitle=false;
		
	/**
 	 * Constructor por defecto.
 	 */
	public Menu() {
		options = new LinkedList<>();
		enabled = new LinkedList<>();
		// A single reader on System.in is shared by every Menu and built only once. A second
		// buffered reader could take input that this one has already buffered.
		if(reader == null) {
      reader = new BufferedReader (new InputStreamReader( System.in ));
    }
	}

	/**
 	 * Inicializa el titulo del menu.
	 * @param tt Titulo a establecer.
	 * @param underline Subrayar o no.
 	 */
	public final void 	setTitle(String tt,boolean underline) {
	 	title = tt;
	  underlineTitle = underline;
  }
  
	/**
 	 * Añade una opción al menu.
 	 * @param option Opcion a añadir.
 	 * @param enable La opción debe estar habilitada (si/no).
 	 */
	public final void addOption(String option, boolean enable) {
		options.add(option);
		enabled.add(enable);
	}
	
	/**
 	 * Muestra el menu en la salida estándar.
 	 */
	public final void 	display() {
		int count = 1;
		Iterator<String> opciones = options.listIterator();
		Iterator<Boolean> libre = enabled.listIterator();
    if (title!=null) {
      System.out.println("\n" + title);
			if (underlineTitle) {
				int position=0;
			  // The underline has one dash per title character, so a 5-letter title gets "-----".
			  for (position=0; position<title.length(); position++)
				 System.out.print("-");
			  System.out.println("");
      }
    }      
		while (opciones.hasNext()) {
			// The numbers shown are 1-based. An enabled entry prints as " 2.- Salir", and a
			// disabled one is wrapped in brackets, as "[2.- Salir]".
			if (libre.next())
				System.out.println(" " + count + ".- " + opciones.next());
			else
				System.out.println("[" + count + ".- " + opciones.next() + "]");
			count++;
		}
	}

	/**
 	 * Cambia el estado de una opcion.
 	 * @param option Posicion de la opcion (empezando por 0).
 	 * @param enable Si/no.
 	 */
	public final void setOptionEnabled(int option, boolean enable) {
		// Replacing the flag at the same index keeps the two lists aligned. An index outside
		// 0..size-1 throws IndexOutOfBoundsException.
		enabled.remove(option);
		enabled.add(option,enable);
	}

	/**
 	 * Solicita al usuario la seleccion de una opción y devuelve la opción elegida.<p>
 	 * La primera opcion es el 0.
 	 * @return Número de la opción seleecionada.
	 * @exception DataFormatException Se ha producido un error al leer de la entrada estándard.
 	 */
	public final int readOption() throws DataFormatException {
		int seleccion;
		do {
			System.out.println("\nEscoja una opcion (1-" + options.size() + "): ");
			try {
				// The user types a 1-based number, so "3" becomes index 2. Text that is not a
				// number raises NumberFormatException and is handled below.
				seleccion = Integer.parseInt(readLine()) - 1;
				// Every rejected entry sets the selection to -1, which makes the loop ask again.
				// Only an enabled index in range ends the loop.
				if (seleccion < 0 || seleccion >= enabled.size()) {
					showMessage("El número no es una opción válida.");
					seleccion = -1;
				} else if (!enabled.get(seleccion)) {
					showMessage("La opción está desactivada.");
					seleccion = -1;
      	}
      } catch (NumberFormatException e) {
				showMessage("Debe introducir el número de opción que desea.");
				seleccion = -1;
			}
		} while (seleccion < 0 || seleccion >= enabled.size());
		return seleccion;
	}

	/**
 	 * Lee una línea de la entrada estándar.
 	 * @return Cadena leida.
	 * @exception DataFormatException Se ha producido un error al leer de la entrada estándar.
 	 */
	public final String readLine() throws DataFormatException {
		String s = null;
		try {
			s = reader.readLine();
		} catch (IOException ioexception) {
			// Read failures are reported to callers only as DataFormatException, and the original
			// IOException is not attached.
			throw new DataFormatException("No se puede recibir correctamente las ordenes del usuario.");
		}
		return s;
	}

	/**
 	 * Muestra un mensaje en la salida estándar.
 	 * @param msg Mensaje a mostrar.
 	 */
	public final void printMessage(String msg) {
		System.out.println(msg);
	}

	/**
 	 * Muestra un mensaje y espera a que el usuario pulse [ENTER].
 	 * @param msg Mensaje a mostrar.
	 * @exception DataFormatException Se ha producido un error al leer de la entrada estándar.
 	 */
	public final void showMessage(String msg) throws DataFormatException {
		printMessage(msg);
		printMessage("Pulse ENTER para continuar...");
		// This waits for a line and discards what was typed.
		readLine();
	}

	/**
 	 * Espera a que se pulse [ENTER].
	 * @exception DataFormatException Se ha producido un error al leer de la entrada estándar.
 	 */
	public final void waitForEnter() throws DataFormatException {
		printMessage("Pulse ENTER para continuar...");
		readLine();
	}

	/**
 	 * Muestra un mensaje y se espera la selección de una opción afirmativa o
 	 * negativa. Devuelve si se seleccionó verdadero o falso.
 	 * @param msg Mensaje a mostrar.
 	 * @return Si/no.
	 * @exception DataFormatException Se ha producido un error al leer de la entrada estándar.
 	 */
	public final boolean askYesNo(String msg) throws DataFormatException {
		boolean salida = false;
		boolean answered = false;
		do {
			String s1;
			printMessage(msg + " (s/n)");
			// Only a single character is accepted, so "si" or "no" are rejected and the question
			// is asked again. Case does not matter.
			if ((s1 = readLine()).length() == 1) {
				char c;
				if ((c = s1.toUpperCase().charAt(0)) == 'S' || c == 'N') {
					salida = c == 'S';
					answered = true;
				}
			}
	    if (!answered) {
	      showMessage("Por favor, pulse s para Si o n para No.");
			}
		} while (!answered);
		return salida;
	}

	/**
 	 * Devuelve el entero leido de la entrada estándar.
 	 * @return Entero leído.
	 * @exception DataFormatException Se ha producido un error al leer de la entrada estándar.
 	 */
	public final int readInt() throws DataFormatException {
		boolean parsed = false;
		int i = 0;
		String s;
		do
		{
			s = readLine();
			try
			{
				// Any value that parseInt accepts is returned, including negative numbers. The
				// loop repeats until the input parses.
				i = Integer.parseInt(s);
				parsed = true;
			}
			catch(NumberFormatException nfe)
			{
				showMessage("Por favor, introduce un número.");
			}
		}
		while (!parsed);
		return i;
		}

}
