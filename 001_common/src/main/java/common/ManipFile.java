package common;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.sql.Date;
import java.util.LinkedList;

/**
 * Manipulador de diretórios.<br>
 * [MkDirs][Delete][Lenght][Last][List][Copy]
 */
public class ManipFile {

    private ManipFile() {
    }

    /**
     * Cria o diretório especificado por um caminho.<br>
     * -- ** Somente cria em caso de não existência do caminho ** --
     *
     * @param dir Caminho do diretório.
     * @return true para sim.<br>
     * false para não.<br>
     */
    public static boolean mkdirs(String dir) {
        // Returns false both when the path already exists and when creation fails, so false alone
        // does not mean failure.
        File file = new File(dir);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return false;
    }

    /**
     * Cria o diretório especificado por um caminho.
     *
     * @param dir Diretório.
     * @return O próprio diretório em caso de sucesso.
     * @throws Exception se não for possível criar o diretório.
     */
    public static File mkdirs(File dir) throws Exception {
        return mkdirs(dir, null);
    }

    /**
     * Cria o diretório especificado por um caminho.
     *
     * @param dir Caminho do diretório.
     * @param child Subdiretório.
     * @return File relativo ao caminho.
     * @throws java.lang.Exception se não for possível criar o diretório.
     */
    public static File mkdirs(File dir, String child) throws Exception {
        // The return of mkdirs is ignored because an existing directory also returns false.
        // Success is judged by isDirectory afterwards instead.
        dir.mkdirs();

        if (!dir.isDirectory()) {
            throw new Exception("Not is a directory '" + dir + "'");
        }
        if (child == null) {
            if (!dir.exists()) {
                throw new Exception("Not possible create directory '" + dir + "'");
            }
            return dir;
        }

        // The child is resolved under dir, so a relative name such as "a/b" creates the nested
        // levels too.
        File sub = new File(dir, child);
        sub.mkdirs();

        if (!sub.isDirectory()) {
            throw new Exception("Not is a directory '" + sub + "'");
        }
        if (!sub.exists()) {
            throw new Exception("Not possible create directory '" + sub + "'");
        }
        return sub;
    }

    /**
     * Coleta todos os Files aninhados ao diretório.
     *
     * @param file Diretório.
     * @return Fila de Files contidos no File.
     * @see ManipFile#listFiles(File, LinkedList)
     * @see LinkedList#size()
     */
    public static LinkedList<File> listFiles(File file) {
        LinkedList<File> list = new LinkedList<>();
        listFiles(file, list);
        return list;
    }

    /**
     * Only regular files are collected, depth first, in listing order. Directories themselves
     * never enter the list, so an empty tree gives an empty list.
     */
    public static void listFiles(File file, LinkedList<File> list) {
        if (file.isFile()) {
            list.addLast(file);
        } else if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                listFiles(f, list);
            }
        }
    }

    /**
     * Deleta qualquer coisa.<br>
     * -- ** Somente deleta o conteudo do diretório ** --
     *
     * @param file Diretório ou arquivo.
     * @return true em caso de sucesso.
     */
    public static boolean deleteContent(File file) {
        if (file.isFile()) {
            return file.delete();
        } else if (file.exists()) {
            // Uses &= instead of stopping early, so every child is still tried after one fails and
            // the result reports whether all succeeded. The root directory itself is kept.
            boolean flag = true;
            for (File f : file.listFiles()) {
                flag &= delete(f);
            }
            return flag;
        } else {
            return false;
        }
    }

    public static boolean delete(File file) {
        if (file.isFile()) {
            return file.delete();
        } else if (file.exists()) {
            boolean flag = true;
            for (File f : file.listFiles()) {
                flag &= delete(f);
            }
            // The directory is deleted only after its children, because a non-empty directory
            // cannot be removed.
            flag &= file.delete();
            return flag;
        } else {
            return false;
        }
    }

    /**
     * Pega o tempo da última modificação.
     *
     * @param file Diretório ou arquivo.
     * @return Tempo em milisegundos.
     */
    public static long last(File file) {
        if (file.isFile()) {
            return file.lastModified();
        } else {
            // The directory's own timestamp counts too, so an emptied directory still reports when
            // it changed.
            long max = file.lastModified();
            for (File f : file.listFiles()) {
                max = Math.max(max, last(f));
            }
            return max;
        }
    }

    /**
     * Pega o último arquivo modificado que seja aceito pelo filtro.<br>
     * É a mesma complexidade que last(File file)<br>
     * A menos que file.isDirectory(), sempre é realizado um FileFilter
     * para cada file no diretório.
     *
     * @param file Diretório ou arquivo.
     * @param filter Filtro de arquivos.
     * @return Tempo em milisegundos.
     */
    public static long last(File file, FileFilter filter) {
        if (file.isFile()) {
            return file.lastModified();
        } else {
            // Long.MIN_VALUE means nothing was accepted. The directory's own time counts only if
            // the filter accepts the directory.
            long max = filter.accept(file) ? file.lastModified() : Long.MIN_VALUE;
            for (File f : file.listFiles()) {
                // Subdirectories are always entered and measured with the unfiltered last, so the
                // filter applies only at the top level.
                if (f.isDirectory()) {
                    max = Math.max(max, last(f));
                } else if (filter.accept(f)) {
                    max = Math.max(max, last(f));
                }
            }
            return max;
        }
    }

    /**
     * Pega a data da última modificação.
     *
     * @param file Diretório ou arquivo.
     * @return Date da última modificação.
     */
    public static Date date(File file) {
        return new Date(last(file));
    }

    /**
     * Pega a data do último arquivo modificado que seja aceito pelo filtro.<br>
     * É a mesma complexidade que last(File file)<br>
     * A menos que file.isDirectory(), sempre é realizado um FileFilter
     * para cada file no diretório.
     *
     * @param file Diretório ou arquivo.
     * @param filter Filtro de arquivos.
     * @return Date da última modificação.
     */
    public static Date date(File file, FileFilter filter) {
        return new Date(last(file, filter));
    }

    /**
     * Pega o peso de qualquer coisa.
     *
     * @param file Diretório ou arquivo.
     * @return bytes
     */
    public static long length(File file) {
        if (file.isFile()) {
            return file.length();
        } else {
            // Adds the directory entry's own length reported by the file system on top of its
            // contents.
            long sum = file.length();
            for (File f : file.listFiles()) {
                sum += length(f);
            }
            return sum;
        }
    }

    /**
     * Pega o peso de qualquer coisa.
     *
     * @param source Diretório ou arquivo fonte.
     * @param recursive Se entra em subdiretórios.
     * @return bytes
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static long length(File source, boolean recursive) throws FileNotFoundException, IOException {
        return length(source, recursive, null);
    }

    /**
     * Pega o peso de qualquer coisa.
     *
     * @param source Diretório ou arquivo fonte.
     * @param recursive Se entra em subdiretórios.
     * @param filter Filtro de arquivos.
     * @return bytes
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static long length(File source, boolean recursive, FilenameFilter filter) throws FileNotFoundException, IOException {
        if (source.isFile()) {
            return source.length();
        }

        // Prints every directory visited.
        System.out.println(source);

        long size = 0;
        for (File f : source.listFiles()) {
            if (f.isFile()) {
                // The filter receives the directory being listed and the plain file name.
                // Directory entries add nothing to the total here.
                if (filter == null || filter.accept(source, f.getName())) {
                    size += f.length();
                }
            } else if (recursive) {
                size += length(f, recursive, filter);
            }
        }
        return size;
    }

    /**
     * Copia de arquivo para arquivo, ou copia tudo.
     *
     * @param source Diretório ou arquivo fonte.
     * @param destiny Diretório destino.
     * @return Tamanho em bytes do qual foi copiado.
     * @throws FileNotFoundException
     * @throws IOException
     * @see #length(java.io.File, boolean, java.io.FilenameFilter)
     * @see FileOutputStream#close()
     */
    public static long copy(File source, File destiny) throws FileNotFoundException, IOException {
        return copy(source, destiny, true, null);
    }

    /**
     * Copia de arquivo para arquivo, ou copia tudo.
     *
     * @param source Diretório ou arquivo fonte.
     * @param destiny Diretório destino.
     * @param recursive Se o copiar força entrar em subdiretórios.
     * @return Tamanho em bytes do qual foi copiado.
     * @throws FileNotFoundException
     * @throws IOException
     * @see #length(java.io.File, boolean, java.io.FilenameFilter)
     * @see FileOutputStream#close()
     */
    public static long copy(File source, File destiny, boolean recursive) throws FileNotFoundException, IOException {
        return copy(source, destiny, recursive, null);
    }

    /**
     * Copia de arquivo para arquivo, ou copia tudo.
     *
     * @param source Diretório ou arquivo fonte.
     * @param destiny Diretório destino.
     * @param recursive Se o copiar força entrar em subdiretórios.
     * @param filter Filtro de cópia apenas de arquivos.
     * @return Tamanho em bytes do qual foi copiado.
     * @throws FileNotFoundException
     * @throws IOException
     * @see #length(java.io.File, boolean, java.io.FilenameFilter)
     * @see FileOutputStream#close()
     */
    public static long copy(File source, File destiny, boolean recursive, FilenameFilter filter) throws FileNotFoundException, IOException {
        // A single source file is copied to destiny as a file path, not into it as a directory.
        if (source.isFile()) {
            return copy_file(source, destiny);
        }
        // The target directory is created before its files are written into it. If it already
        // exists, files with the same names are overwritten.
        destiny.mkdirs();

        long size = 0;
        for (File f : source.listFiles()) {
            if (f.isFile()) {
                if (filter == null || filter.accept(source, f.getName())) {
                    size += copy_file(f, new File(destiny, f.getName()));
                }
            } else if (recursive) {
                // Only entered when recursive is true. Otherwise subdirectories are skipped
                // entirely.
                size += copy(f, new File(destiny, f.getName() + "/"), recursive, filter);
            }
        }
        return size;
    }

    private static long copy_file(File source, File destiny) throws FileNotFoundException, IOException {
        try (FileInputStream fSource = new FileInputStream(source);
                FileOutputStream fWork = new FileOutputStream(destiny)) {

            FileChannel fcSource = fSource.getChannel();
            FileChannel fcWork = fWork.getChannel();

            // One transferTo call may move only part of the file, so it is repeated until all of
            // it is copied.
            long size = 0;
            while (size < fcSource.size()) {
                size += fcSource.transferTo(size, fcSource.size() - size, fcWork);
            }
            return size;
        }
    }
}
