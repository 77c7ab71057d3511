/*
 * Runs an external command, optionally in a working directory, and returns everything it printed
 * as one string.
 */
package com.dorvatia.rootmasterpro;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class CommandRunner
{
    public String run(String[] command, String directory) throws IOException
    {
        String result = "";
        try
        {
            ProcessBuilder builder = new ProcessBuilder(command);
            if (directory != null) builder.directory(new File(directory));
            // Merging stderr into stdout lets one stream read capture both outputs.
            builder.redirectErrorStream(true);
            Process process = builder.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[1024];
            int count;
            // Output is read in chunks of up to 1024 bytes until end of stream; each chunk is
            // echoed to System.out and appended, decoded with the platform default charset.
            while((count = in.read(re)) != -1)
            {
                System.out.println(new String(re, 0, count));
                result += new String(re, 0, count);
            } 
            in.close();
        }
        catch(Exception ex)
        {
            // Any failure, such as a missing program or a bad directory, is printed and swallowed,
            // so the caller gets whatever output was collected so far, possibly "".
            ex.printStackTrace();
        }
        
        return result;
    }
}
