/*
 * Runs a command without root via ProcessBuilder, optionally in dir, with stderr merged into
 * stdout. It returns all output as one string and echoes each chunk of up to 1024 bytes to
 * System.out. Any exception is printed, and the output read so far is returned.
 */
package com.dorvatia.rootmasterpro;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

 class ProcessRunner {

    public  String runCommand(String[] cmdarray, String dir) throws IOException    {
        String result="";
        int read;
        try{
            ProcessBuilder pb = new ProcessBuilder(cmdarray);
            if(dir!=null)
            {
                File file=new File(dir);
                pb.directory(file);
            }

            pb.redirectErrorStream(true);
            Process process = pb.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[1024];
            while((read = in .read(re)) != -1){
                System.out.println(new String(re, 0, read));
                result = result + new String(re, 0, read);
            }
            in.close();
        } catch(Exception ex){
            ex.printStackTrace();
        }
        return result;
    }

}
