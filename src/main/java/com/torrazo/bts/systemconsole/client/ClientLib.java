/*
 * Drives a request/response protocol over a local socket, matching each incoming reply to the
 * oldest pending request in a shared FIFO queue of Response entries. Callers queue a future with
 * sendCommand, sendBinary or waitRaw, and a daemon receive thread started by connect reads the
 * socket through a selector and completes the head entry. The current Mode changes only after a
 * successful text "return" line. It decides whether incoming bytes are parsed as text lines,
 * length-prefixed frames or raw chunks. Assertion failures on the receive thread are parked in
 * fail and rethrown by close, waitForResponses or a pending future's push.
 */
package com.torrazo.bts.systemconsole.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

/* Client for the System Console socket interface.
 *
 * The client starts out in text mode, sending newline-terminated ASCII
 * commands and reading ASCII responses.  Each command registers the mode
 * (text, framed binary or raw data) used to interpret the data that follows
 * its text response.
 */
public class ClientLib extends TestCase
{
   private static final Logger myLogger = MyLogger.getInstance(true);

   /**
    * Selects how the receive thread interprets incoming bytes; only the receive thread changes it,
    * setting it to the goMode of the request whose text return has just arrived.
    */
   public static enum Mode {
      /** text command/response */
      TEXT, 
      /** framed command/response */
      BINARY,
      /** raw data */
      RAW,
    };

   /**
    * Characters of the current text line, minus carriage returns; it survives across socket reads
    * and is cleared each time a newline completes a line.
    */
   private final StringBuilder partialResponse = new StringBuilder();
   /**
    * Holds an 8-byte big-endian frame header: a channel word, then a word with a 24-bit length and
    * 8-bit flags. It is reused for every frame and cleared after each frame completes.
    */
   private final ByteBuffer respHeader;
   /**
    * Null while the header is still being gathered; otherwise the frame body being filled, sized
    * from the header's length field.
    */
   private       ByteBuffer partialBinary;
   
   private final int serverPort;
   private       SocketChannel sock;
   /**
    * Pending requests in send order; callers append under its lock and the receive thread reads
    * and removes the head, so replies must arrive in the order requests were queued.
    */
   private final List<Response> responses = new LinkedList<Response> ();
   private       Thread receiveThread;
   private       Mode mode = Mode.TEXT;
   /**
    * Keeps the first assertion failure raised on the receive thread (compareAndSet leaves an
    * earlier one in place) until close, waitForResponses or a future's push takes it.
    */
   private final AtomicReference<AssertionFailedError> fail = 
      new AtomicReference<AssertionFailedError> ();

   /**
    * The socket is not opened here; connect must run before any send, since sendRaw writes to sock
    * directly.
    */
   public ClientLib (int serverPort)
   {
      this.serverPort = serverPort;
      this.respHeader = ByteBuffer.allocate (8);
      respHeader.order (ByteOrder.BIG_ENDIAN);
   }

   /** Sends a newline-terminated text mode command via the socket. */
   public Future<String> sendCommand (String cmnd)
         throws IOException
   {
      // The added newline terminates the command, and the server stays in text mode after the
      // reply.
      return sendCommand (cmnd +"\n", Mode.TEXT);
   }

   /** Sends a text mode command via the socket.
    * @param cmnd command text
    * @param goMode mode to go into when response arrives */
   public Future<String> sendCommand (String cmnd, Mode goMode)
      throws IOException
   {
      // Only a direct call of this overload with an empty string gets the 3 second deadline; the
      // one-argument form always adds a newline, so it gets 10 seconds.
      int timeout = cmnd.length() == 0 ? 3000 : 10000;
      SimpleFuture<String> resp = new TextResponseFuture (timeout);
      // The future is queued before the bytes are written so the receive thread finds it even when
      // the reply arrives at once.
      synchronized (responses) {
         responses.add (new Response (resp, goMode));
      }
      writeString (cmnd);
      return resp;
   }

   /** Writes a text mode command to the socket. */
   void writeString (String cmnd)
         throws IOException
   {
      // The buffer is sized by character count, so commands are expected to be ASCII, one byte per
      // character.
      ByteBuffer buffer = ByteBuffer.allocate (cmnd.length());
      buffer.put (cmnd.getBytes());
      buffer.flip();
      sendRaw (buffer);
   }

   /** Writes a framed protocol packet to the socket and registers
    * a binary response.
    */
   public Future<ByteBuffer> sendBinary (int cmndId, ByteBuffer command)
         throws IOException
   {
      SimpleFuture<ByteBuffer> resp = new TimedSimpleFuture<ByteBuffer> (ByteBuffer.class, 60000);
      synchronized (responses) {
         responses.add (new Response (resp, Mode.BINARY));
      }
      // Frame is channel word, length word, header word, then payload; len counts the header word
      // plus payload, e.g. a 6-byte payload gives len 10 and an 18-byte frame.
      ByteBuffer frame = ByteBuffer.allocate (4 + 4 + 4 + command.remaining());
      frame.order (ByteOrder.BIG_ENDIAN);
      int len = 4 + command.remaining();
      frame.putInt (1); // channel number
      frame.putInt (len);
      // The command id goes in the upper 16 bits of the header word, e.g. id 3 becomes 0x00030000.
      frame.putInt (cmndId << 16); // app-specific frame header
      frame.put (command);
      frame.flip();
      sendRaw (frame);
      return resp;
   }

   /**
    * Loops because the receive thread switches the socket to non-blocking, and a non-blocking
    * write may send only part of the buffer per call.
    */
   public void sendRaw (ByteBuffer data)
      throws IOException
   {
      while (data.hasRemaining()) {
         sock.write (data);
      }
   }

   /**
    * Queues a RAW entry without sending anything; the next chunk read while in RAW mode completes
    * it.
    */
   public Future<ByteBuffer> waitRaw()
   {
      SimpleFuture<ByteBuffer> resp = new TimedSimpleFuture<ByteBuffer> (ByteBuffer.class, 60000);
      synchronized (responses) {
         responses.add (new Response (resp, Mode.RAW));
      }
      return resp;
   }

   /** Make connection to server */
   public void connect() 
         throws IOException
   {
      // Opening with an address connects in blocking mode, so the channel is already connected
      // when finishConnect is called.
      sock = SocketChannel.open (new InetSocketAddress("localhost", serverPort));
      sock.finishConnect();
      // The receive thread returns quietly when the socket is closed, shows a warning dialog and
      // ends the process on other I/O errors, and records assertion failures in fail.
      receiveThread = new Thread ("System Console Client Receive Thread") {
         @Override public void run() {
            try {
               doReceiveThread();
            } catch (IOException e) {
               if (e instanceof ClosedChannelException) {
                  return;
               }
               JFrame frame = new JFrame();
               JOptionPane.showMessageDialog(frame, "Failed to connect to the board. It could be caused by phisical connection issue or System-Console Server is closed.\r\nPlease check the connection and restart GUI.", "Warning", JOptionPane.WARNING_MESSAGE);
               System.exit(0);
            } catch (AssertionFailedError e) {
               e.getStackTrace();
               fail.compareAndSet (null, e);
            }
         }
      };
      // Daemon, so the JVM can exit while the thread is blocked in select.
      receiveThread.setDaemon (true);
      receiveThread.start();
   }

   /** Close connection to server */
   public void close()
      throws IOException
   {
      // A failure recorded by the receive thread is thrown here before the socket is touched.
      AssertionFailedError e = fail.get();
      if (e != null) {
         throw e;
      }
      if (sock != null) {
         sock.close();
      }
   }

   /** Is the client connected to the system console server? */
   public boolean isConnected()
   {
      return sock != null && sock.isConnected();
   }

   /** Worker function for receive thread.  Runs as long as the client
    * is connected to the server. */
   private void doReceiveThread()
         throws IOException
   {
      // One 4096-byte buffer serves every read; each mode branch below consumes bytes from it
      // until it is empty, and clear then starts the next read at zero.
      ByteBuffer buff = ByteBuffer.allocate (4096);
      Selector selector = Selector.open();
      // A channel must be non-blocking to register with a selector; this also makes later writes
      // from sendRaw non-blocking.
      sock.configureBlocking (false);
      sock.register (selector, SelectionKey.OP_READ);
      while (sock.isConnected()) {
         int rc = selector.select();
         if (rc == 0)
            continue;
         Set<SelectionKey> selected = selector.selectedKeys();
         while (!selected.isEmpty()) {
            SelectionKey sk = selected.iterator().next();
            // The key must be removed from the selected set by hand, otherwise it would stay there
            // after the next select.
            selected.remove (sk);
            SelectableChannel channel = sk.channel();
            if (channel == sock) {
               buff.clear();
               // read returns -1 at end of stream; the IOException thrown here reaches connect's
               // thread and shows the warning dialog.
               if (sock.read (buff) < 0) {
                  throw new IOException ("Connection closed by server");
               }
               buff.flip();
               while (buff.hasRemaining()) {
                  // Mode is re-read on each pass, so bytes after a return line in the same read
                  // are parsed in the mode that reply switched to.
                  if (mode == Mode.TEXT) {
                     // process chars accumulated into a text command responses.
                     char c = (char) buff.get();
                     if (c == '\r') {
                        continue;
                     }
                     if (c != '\n') {
                        partialResponse.append (c);
                        continue;
                     }
                     // A newline completes a line; the prompt and blank lines are skipped without
                     // touching the queue.
                     String resp = partialResponse.toString();
                     partialResponse.setLength (0);
                     // found a complete text response
                     if (resp.equals ("tcl>") || resp.length() == 0) {
                        // skip the prompt and empty lines
                        continue;
                     }
                     // interpret server responses
                     Response response;
                     synchronized (responses) {
                        // The head of the queue is the request this line belongs to; it is removed
                        // only after its return or error line.
                        response = !responses.isEmpty() ? responses.get (0) : null;
                     }
                     assertNotNull ("Received \"" + resp + "\" but nothing expected", response);
                     SimpleFuture<String> future = response.getResp (String.class);
                     // Warning lines are attached to the head request, which stays pending; the
                     // cast requires the head to be a text request.
                     if (resp.startsWith ("# ")) {
                        TextResponseFuture trf = (TextResponseFuture) future;
                        trf.warnings.add (resp.substring (2));
                        continue;
                     }
                     // Captures lines like puts stderr "text" as output of the head request; the
                     // closing quote is cut before matching, group 2 is the text, and a missing
                     // stream name counts as stdout.
                     if (resp.startsWith ("puts ")
                                  && resp.endsWith ("\"")) {
                        Matcher matcher = 
                           Pattern.compile ("puts\\s+(stdout|stderr)?\\s*\\\"(.*)")
                              .matcher (resp.substring (0, resp.length() - 1));
                        if (matcher.matches()) {
                           boolean stderr = "stderr".equals (matcher.group (1));
                           String line = matcher.group (2);
                           TextResponseFuture trf = (TextResponseFuture) future;
                           trf.lines.add (new OutputLine (stderr, line));
                           continue;
                        }
                     }
                     // "return \"" is 8 characters, so the substring is the quoted value, e.g.
                     // return "ok" yields ok; only a return switches mode, while an error keeps
                     // the current one.
                     if (resp.startsWith ("return \"") 
                                  && resp.endsWith ("\"")) {
                        future.set (unquote (resp.substring (8, resp.length() - 1)));
                        /* advance mode as specified */
                        mode = response.goMode;
                     } else if (resp.startsWith ("error \"")
                                  && resp.endsWith ("\"")) {
                        future.setException (new Exception (unquote (resp.substring (7, resp.length() - 1))));
                     } else {
                        // Throws on the receive thread, which ends it; the error lands in fail.
                        fail ("Received \"" + resp + "\" which is not an expected command");
                     }
                     synchronized (responses) {
                        responses.remove (0);
                     }
                  } else if (mode == Mode.BINARY) {
                     // process a buffer into binary command responses
                     ByteBuffer dest = partialBinary != null 
                                          ? partialBinary : respHeader;
                     int oldLimit = buff.limit();
                     int n = Math.min (buff.remaining(), dest.remaining());
                     buff.limit (buff.position() + n);
                     dest.put (buff);
                     buff.limit (oldLimit);
                     // Header or body still incomplete: the next read continues filling the same
                     // buffer.
                     if (dest.hasRemaining()) {
                        continue;
                     }
                     dest.flip();
                     if (partialBinary == null) {
                        // Only channel 1 with zero flags is accepted; the low 24 bits give the
                        // body length, e.g. 0x0000000A means a 10-byte body, the header word plus
                        // 6 payload bytes.
                        int chan = respHeader.getInt();
                        assertEquals (1, chan);
                        int lenFlags = respHeader.getInt ();
                        int len = lenFlags & 0xFFFFFF;
                        int flags = (lenFlags >> 24) & 0xFF;
                        assertEquals (0, flags);
                        partialBinary = ByteBuffer.allocate (len);
                        continue;
                     }
                     // finished assembling a frame
                     Response response;
                     synchronized (responses) {
                        response = !responses.isEmpty() ? responses.get (0) : null;
                     }
                     assertNotNull ("Received " + partialBinary.remaining()
                                    + " byte frame but nothing expected", response);
                     SimpleFuture<ByteBuffer> future = response.getResp (ByteBuffer.class);
                     // After the flip, skipping the header word leaves position at the payload, so
                     // the future gets only payload bytes.
                     partialBinary.getInt();  // skip frame header
                     future.set (partialBinary);
                     synchronized (responses) {
                        responses.remove (0);
                     }
                     // Reset so the next bytes start a new header; mode stays BINARY for further
                     // frames.
                     partialBinary = null;
                     respHeader.clear();
                  } else if (mode == Mode.RAW) {
                     Response response;
                     synchronized (responses) {
                        response = !responses.isEmpty() ? responses.get (0) : null;
                     }
                     assertNotNull ("Received " + buff.remaining()
                                    + " byte frame but nothing expected", response);
                     SimpleFuture<ByteBuffer> future = response.getResp (ByteBuffer.class);
                     // Whatever remains of this read becomes one chunk for the head request; the
                     // chunk size depends on how the socket delivered the data, not on any length
                     // field.
                     ByteBuffer data = ByteBuffer.allocate (buff.remaining());
                     data.put (buff);
                     data.flip();
                     future.set (data);
                     synchronized (responses) {
                        responses.remove (0);
                     }
                  }
               }
            }
         }
      }
   }

   private String unquote (String input)
   {
      StringBuilder sb = new StringBuilder (input.length());
      int quotes = 0;
      for (int i = 0; i < input.length(); ) {
         char c = input.charAt (i++);
         if (c == '\\') {
            int start = i;
            char result = 0;
            c = input.charAt (i++);
            if (c == 'n') {
               result = '\n'; 
            } else if (c == 'r') {
               result = '\r';
            } else if (c == 'u') {
               int j = 0;
               int cc = 0;
               for (; j < 4; j++) {
                  int k = hexChar (input.charAt (i));
                  if (k < 0) {
                     break;
                  }
                  cc = (cc << 4) | k;
                  i++;
               }
               assertTrue ("\\u not followed by hex character: " + input, j > 0);
               result = (char) cc;
            } else if (c == '{' || c == '}' || c == '\\' || c == '"' || c == '[' || c == '$') {
               result = c;
            } else {
               fail (String.format ("Unexpected escape \\%c", c));
            }
            if (quotes == 0) {
               sb.append (result);
            } else {
               sb.append (input, start, i);
            }
         } else if (c == '{' || c == '}' || c == '"' || c == '[' || c == '$') {
            fail (String.format ("Special character \\%c was not escaped", c));
         } else if (c >= 32 && c < 127) {
            sb.append (c);
         } else {
            fail (String.format ("Unexpected character 0x%02X '%c'", (int) c, c));
         }
      }

      return sb.toString();
   }

   private static int hexChar (char c)
   {
      if (c >= '0' && c <= '9')
         return (int) c - '0';
      else if (c >= 'A' && c <= 'F')
         return (int) c - 'A' + 10;
      else if (c >= 'a' && c <= 'f')
         return (int) c - 'a' + 10;
      else
         return -1;
   }

   /**
    * Polls the queue every 100 ms for up to 60 seconds and returns once it is empty; a
    * receive-thread failure ends the wait and is rethrown and cleared, and reaching the deadline
    * fails.
    */
   public void waitForResponses()
         throws InterruptedException
   {
      long timeout = System.currentTimeMillis () + 60000;
      while ((System.currentTimeMillis () - timeout) < 0 && fail.get() == null) {
         if (responses.isEmpty()) {
            return;
         }
         Thread.sleep (100);
      }
      if (fail.get() != null) {
         throw fail.getAndSet (null);
      }
      fail ("Timed out waiting for response");
   }

   /**
    * One captured puts line and whether it went to stderr.
    */
   public class OutputLine
   {
      private final boolean stderr;
      private final String line;
      OutputLine (boolean stderr, String line)
      {
         this.stderr = stderr;
         this.line = line;
      }
      public boolean isStderr() { return stderr; }
      public String getLine() { return line; }
   }

   /**
    * Text future that also gathers the warnings and puts lines that the receive thread sees before
    * the final return or error line.
    */
   public class TextResponseFuture extends TimedSimpleFuture<String>
   {
      final List<OutputLine> lines = new ArrayList<OutputLine>();
      final List<String> warnings = new ArrayList<String>();

      public TextResponseFuture (int timeout)
      {
         super (String.class, timeout);
      }

      /**
       * True once a warning beginning with "Multi-line command" has arrived for this request.
       */
      public boolean isInterim ()
      {
         return containsWarning ("Multi-line command");
      }

      public boolean containsWarning (String prefix)
      {
         for (String warn : warnings) {
            if (warn.startsWith (prefix)) {
               return true;
            }
         }
         return false;
      }

      /**
       * Asserts completion first, so all lines that arrived before the return line are present.
       */
      List<OutputLine> getLines()
      {
         TestCase.assertTrue (isDone());
         return Collections.unmodifiableList (lines);
      }
   }

   /**
    * Overrides SimpleFuture's push hooks. push moves a parked receive-thread failure into this
    * future, clearing it so it is reported once, and fails the future once the wall-clock deadline
    * in failAfter has passed.
    */
   public class TimedSimpleFuture<T> extends SimpleFuture<T> 
   {
      private final long failAfter;
      public TimedSimpleFuture (Class<T> clazz, int timeout)
      {
         this.failAfter = System.currentTimeMillis() + timeout;
      }
      @Override protected long getPushInterval()
      {
         return TimeUnit.MILLISECONDS.toNanos (100);
      }
      @Override protected void push()
      {
         if (ClientLib.this.fail.get() != null) {
            setException (new Exception (ClientLib.this.fail.getAndSet (null)));
         }
         if ((System.currentTimeMillis() - failAfter) > 0) {
            setException (new AssertionFailedError ("Test timed out"));
         }
      }
   }

   /**
    * Pairs a pending future with the mode to enter after its text return; getResp is an unchecked
    * cast, so the requested type must match the kind of request queued.
    */
   static class Response
   {
      final SimpleFuture<?> resp;
      final Mode goMode;
      Response (SimpleFuture<?> resp, Mode goMode) 
      { 
         this.resp = resp;
         this.goMode = goMode;
      }
      <T> SimpleFuture<T> getResp (Class<T> clazz) 
      {
         return (SimpleFuture<T>) resp;
      }
   }
}
