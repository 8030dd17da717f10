/*
 * Packs a file or directory tree into a serializable list of names and contents, then rebuilds
 * that tree under another directory. The constructor walks the tree in pre-order, reads each file
 * fully into memory, and marks the end of each directory's children with null. unzip replays that
 * list and consumes it as it goes, so only the first unzip call on an instance writes anything.
 */
package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * Empacota um arquivo ou diretório em memória para ser serializado e
 * restaurado em outro diretório.
 */
public class Zip implements Serializable {

    private static final boolean PRINT = false;
    // Entradas em pré-ordem; null marca o fim de um diretório.
    private final LinkedList<ZipFile> data = new LinkedList<>();

    public Zip(File file) throws FileNotFoundException, IOException {
        rec(file);
    }

    public final File unzip(File dir) throws FileNotFoundException, IOException {
        return save_unzip(dir, data);
    }

    private void rec(File file) throws FileNotFoundException, IOException {
        data.add(new ZipFile(file));
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                rec(f);
            }
            data.add(null);
        }
    }

    /**
     * Takes entries until a null marker or the end of the list, recursing into each directory so
     * that the inner call uses up that directory's children and its marker. Example: for [a, b,
     * null] built from directory a holding file b, unzip(out) creates out/a, writes out/a/b and
     * returns out/a.
     */
    private File save_unzip(File dir, LinkedList<ZipFile> data) throws FileNotFoundException, IOException {
        if (data.isEmpty()) {
            return dir;
        }
        {
            ZipFile zip = data.removeFirst();
            if (zip == null) {
                return dir;
            }
            File rtn = entry(dir, zip.name);
            for (; zip != null; zip = data.isEmpty() ? null : data.removeFirst()) {
                if (zip.isFile) {
                    File aux = entry(dir, zip.name);
                    FileOutputStream out = new FileOutputStream(aux);
                    out.write(zip.buff);
                    out.close();
                } else {
                    File aux = entry(dir, zip.name);
                    aux.mkdirs();
                    save_unzip(aux, data);
                }

            }
            return rtn;
        }
    }

    private static File entry(File dir, String name) throws IOException {
        File aux = new File(dir, name);
        // Rejects any name whose canonical path falls outside dir, such as a name that is a parent
        // step.
        if (!aux.getCanonicalFile().toPath().startsWith(dir.getCanonicalFile().toPath())) {
            throw new IOException("Invalid entry name '" + name + "'");
        }
        return aux;
    }
    private class ZipFile implements Serializable {

        public final boolean isFile;
        public final String name;
        public final byte[] buff;

        public ZipFile(File file) throws FileNotFoundException, IOException {
            this.isFile = file.isFile();
            this.name = file.getName();
            if (isFile) {
                FileInputStream source = new FileInputStream(file);
                // The buffer size comes from available(), and readNBytes fills it as far as the
                // stream allows.
                this.buff = new byte[source.available()];
                source.readNBytes(buff, 0, buff.length);
                source.close();
            } else {
                this.buff = null;
            }
        }
    }

    public static void main(String[] args) throws FileNotFoundException, IOException {
        Zip zip = new Zip(new File("./z_input/"));
        File file = zip.unzip(new File("./z_output/"));
        System.out.println("file = [" + file + "]");
    }
}
