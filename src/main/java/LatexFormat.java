/**
 * Builds LaTeX markup as strings through static helpers with no shared state; callers concatenate
 * the results and write them out. The picture helpers fit together: beginPicture opens the
 * environment, putPoint gives a position, lineSegment or bold text is placed there, and endPicture
 * closes it. Some results end in a newline and others do not, so callers add line breaks
 * themselves.
 */
public final class LatexFormat {

	/**
	* ***************************************************************************
	* beginPicture
	* ***************************************************************************
	*/ 
	public static final String beginPicture(int hsize, int vsize,
				      int hoffset, int voffset) {
	   // Size comes first, then offset. For example, beginPicture(200, 100, 0, -10) gives
	   // "\begin{picture}(200, 100)(0, -10)" plus a newline.
	   return "\\begin{picture}(" 
		+ hsize + ", "
		+ vsize + ")("
		+ hoffset + ", "
		+ voffset + ")\n";
	}
   
   /**
   * ***************************************************************************
   * documentPreamble
   * ***************************************************************************
   */ 
   public static final String documentPreamble() {
      // Each line ends in a newline. The preamble stops before \begin{document}, so beginDocument
      // must follow it.
      String preamble = "";
      preamble += "\\documentclass[oneside,11pt]{article}\n";
      preamble += "\\usepackage{graphics}\n";
      preamble += "\\usepackage{epsfig}\n";
      preamble += "\\usepackage[dvips]{rotating}\n";
      preamble += "\\usepackage[latin1]{inputenc}\n";
      preamble += "\\usepackage[spanish]{babel}\n";  
      preamble += "\\input{epsf}\n";  
      return preamble;
   }
   
	/**
	* ***************************************************************************
	* putPoint
	* ***************************************************************************
	*/ 
	public static final String putPoint(double x, double y) {
		// Returns no trailing newline or object, so the caller appends what is placed. Java prints
		// doubles with a decimal point, as in putPoint(1.5, 2.0) giving "\put(1.5, 2.0)".
		return "\\put(" + x + ", " + y + ")";
	}

   public static final String putPoint(double x, int y) {
      return "\\put(" + x + ", " + y + ")";
   }

   /**
    * Ints print without a decimal point, so putPoint(3, 4) gives "\put(3, 4)".
    */
   public static final String putPoint(int x, int y) {
      return "\\put(" + x + ", " + y + ")";
   }

   public static final String putPoint(int x, double y) {
      return "\\put(" + x + ", " + y + ")";
   }

	
	/**
	* ***************************************************************************
	* lineSegment
	* ***************************************************************************
	*/ 
	public static final String lineSegment(int incx, int incy, int length) {
		// Braces make the line the argument of a preceding \put. For example, lineSegment(1, 0,
		// 50) gives "{\line(1, 0){50}}" and a newline.
		return "{\\line(" + incx + ", " + incy + "){" + length + "}}\n";
	}
   
   public static final String lineSegment(int incx, int incy, double length) {
      return "{\\line(" + incx + ", " + incy + "){" + length + "}}\n";
   }
	
	/**
	* ***************************************************************************
	* thickLines
	* ***************************************************************************
	*/ 
	public static final String thickLines() {
		// Has no newline, so the caller must separate it from what follows.
		return "\\thicklines";
	}
	
	/**
	* ***************************************************************************
	* putBoldText
	* ***************************************************************************
	*/ 
	public static final String putBoldText(int x, int y, String text) {
		// For example, putBoldText(10, 20, "A") gives "\put(10, 20){\bf A}" and a newline.
		return putPoint(x, y) + "{\\bf " + text + "}\n";
	}
	
	/**
	* ***************************************************************************
	* comment
	* ***************************************************************************
	*/ 
	public static final String comment(String text) {
		// The leading newline starts the % on its own line, so earlier text stays active. With no
		// trailing newline, whatever the caller appends next is commented out too.
		return " \n%" + text;
	}
	
	/**
	* ***************************************************************************
	* endDocument
	* ***************************************************************************
	*/ 
	public static final String endDocument() {
		return "\\end{document}";
	}
	
	/**
	* ***************************************************************************
	* beginDocument
	* ***************************************************************************
	*/ 
	public static final String beginDocument() {
		return "\\begin{document}";
	}
	
	/**
	* ***************************************************************************
	* beginFigure
	* ***************************************************************************
	*/ 
	public static final String beginFigure() {
		return "\\begin{figure}";
	}
	
	/**
	* ***************************************************************************
	* endFigure
	* ***************************************************************************
	*/ 
	public static final String endFigure() {
		return "\\end{figure}";
	}
	
	/**
	* ***************************************************************************
	* endPicture
	* ***************************************************************************
	*/ 
	public static final String endPicture() {
		// Unlike endFigure, ends in a newline.
		return "\\end{picture}\n";
	}
}
