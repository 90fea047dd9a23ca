/*
 * Reads a whole input stream into one string, line by line, and closes the reader in a finally
 * block.
 */
package com.renvetor.common.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Streams {

    public static String readAll(InputStream stream) {
        // InputStreamReader without a charset decodes with the platform default encoding.
        BufferedReader in = new BufferedReader(new InputStreamReader(stream));

        StringBuilder sb = new StringBuilder();
        String inputLine;
        try {
            try {
                while ((inputLine = in.readLine()) != null) {
                    // Each line gets '\n' appended, so "a\r\nb" becomes "a\nb\n" and the result
                    // ends with a newline even if the source did not.
                    sb.append(inputLine).append('\n');
                }
            } catch (IOException e) {
                // After a read error, the lines read so far are still returned.
                e.printStackTrace();
            }
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }
}
