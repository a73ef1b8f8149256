/*
 * Writes text to a new or truncated file. writeBytes keeps only the low byte of each char, so
 * characters outside Latin-1 are altered, and writeLine ends each line with a single newline.
 */
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TexWriter {
   private DataOutputStream out;

   public TexWriter(String fileName) throws IOException {
      out = new DataOutputStream(new FileOutputStream(fileName));
   }

   public final void writeLine(String s) throws IOException {
      out.writeBytes(s+"\n");
   }

   public final void write(String s) throws IOException {
      out.writeBytes(s);
   }

   public final void close() throws IOException {
      out.close();
   }

   public final void writeChar(char c) throws IOException {
      out.writeBytes(String.valueOf(c));
   }
}
