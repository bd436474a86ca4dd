/*
 * Runs a small admin socket that serves one client at a time. Each client gets the reply
 * "succeed!" and may then send one line. If that line is "dump", in any letter case, a
 * DataDumpThread is started; the socket is then closed and the next client is awaited.
 */
package com.obverex.riskPlatform.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RiskServerSocket extends Thread {
    private final Log logger = LogFactory.getLog(getClass());

    private ServerSocket sktServer = null;

    /**
     * The port is bound when the object is built, so a port already in use fails here. The error
     * is logged and rethrown to the caller.
     */
    public RiskServerSocket(int port) throws IOException { 
        try {
            sktServer = new ServerSocket(port);
        } catch (IOException e) {
            logger.error(e);
            throw e;
        }
    }

    public void setConnection() throws IOException {
        try {
            // Clients are served one after another on this thread, and accept blocks until the
            // next one connects.
            while (true) {
                // 等待客户端连接,如果没有获得连接,一直等待
                Socket skt = sktServer.accept();
                System.out
                        .println((new StringBuilder()).append(
                                skt.getInetAddress()).append(" client connected!")
                                .toString());
                try { 
                    // A client that sends no line within a minute is dropped, so the next one is served.
                    skt.setSoTimeout(60000);
                    OutputStream os = skt.getOutputStream();
                    // The reply is sent without a line ending, using the platform default charset.
                    os.write("succeed!".getBytes());
                    InputStream is = skt.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    // Returns null if the client closes without sending a line;
                    // equalsIgnoreCase(null) is false, so nothing is started.
                    String iptinfo = br.readLine();
                    System.out.println(iptinfo);
                    if("dump".equalsIgnoreCase(iptinfo)){
                        DataDumpThread drthd = new DataDumpThread();
                        // The dump runs on its own thread, so the accept loop does not wait for it
                        // to finish.
                        drthd.start();
                    }                    
                    os.close();
                } catch (Exception e) {
                    logger.error(e);
                } finally {
                    // The client socket is closed after every exchange, including failed ones.
                    skt.close();
                }
            }
        } catch (IOException e) {
            // An accept failure leaves the loop, which ends the thread.
            logger.error(e);
        }
    }

    public void run() {
        try {
            setConnection();
        } catch (IOException e) {
            logger.error(e);
        }
    }

    public static void main(String[] args) throws IOException { 
        RiskServerSocket ms = new RiskServerSocket(8962);
        // RiskServerSocket is itself a Thread. Wrapping it in a new Thread and starting that runs
        // its run method on the new thread.
        Thread thread = new Thread(ms); 
        thread.start();
        System.out.println("aaa");
    }
    
}
