/*
 * Reports errors and messages twice: first to the console, then appended to a log file whose path
 * the caller gives on every call. Each method opens that file in append mode, writes, and closes
 * it, so nothing stays open between calls. fatal and error differ only in their banner line, while
 * print and printf prefix the text with the current date.
 */
package common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public class Erros {

    public static void fatal(String file, Throwable ex) throws FileNotFoundException {
        ex.printStackTrace();
        // The console copy is already written at this point, so if the file cannot be opened the
        // caller still sees the output before FileNotFoundException is thrown.
        PrintStream log = new PrintStream(new FileOutputStream(new File(file), true));
        log.println("-------------------[fatal error]-------------------");
        log.printf("%s\n", new Date());
        ex.printStackTrace(log);
        log.println("---------------------------------------------------");
        log.close();
    }

    public static void error(String file, Throwable ex) throws FileNotFoundException {
        ex.printStackTrace();
        PrintStream log = new PrintStream(new FileOutputStream(new File(file), true));
        log.println("-------------------[normal error]-------------------");
        log.printf("%s\n", new Date());
        ex.printStackTrace(log);
        log.println("---------------------------------------------------");
        log.close();
    }

    public static void print(String file, String s) throws FileNotFoundException {
        System.out.print(s);
        PrintStream log = new PrintStream(new FileOutputStream(new File(file), true));
        log.printf("%s | %s", new Date(), s);
        log.close();
    }

    public static void printf(String file, final String format, final Object... args) throws FileNotFoundException {
        System.out.printf(format, args);
        PrintStream log = new PrintStream(new FileOutputStream(new File(file), true));
        log.printf("%s | ", new Date());
        log.printf(format, args);
        log.close();
    }
}
