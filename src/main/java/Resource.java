/*
 * Loads an image from a resource named after the given name, with any extension dropped and ".rsp"
 * appended. It checks a version int, reads the payload whose length is given by the second int,
 * reverses a byte transform and puts a fixed 16-byte header first. The decoded buffer stays in
 * data until Close clears it.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class Resource {

  InputStream res;
  int dataSize;
  private byte[] data;
  private int index;

  private byte[] HEAD = {
    -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82};

  public Resource() {
    index = 0;
  }

//reads a little-endian int from the data buffer
  private int readInt() {
    return ( (data[index++] + 256) & 0xff) +
        (( (data[index++] + 256) & 0xff) << 8) +
        (( (data[index++] + 256) & 0xff) << 16) +
        (( (data[index++] + 256) & 0xff) << 24);
  }

//releases the loaded data buffer
  public void Close() {
    index = 0;
    data = null;
    dataSize = 0;
  }

//returns an image according to the existing resource file
  public Image getImage(String name) {
    // Only the part before the first dot is kept, so "title.png" and "title" load the same file.
    int p = name.indexOf(".");
    if (p > -1) {
      name = name.substring(0, p);
    }
    try {
      res = getClass().getResourceAsStream(name + ".rsp");
      if (res == null) {
        System.out.println(name + ".rsp not exist!");
        return null;
      }
      data = new byte[8];
      new DataInputStream(res).readFully(data, 0, 8);
      index = 0;
      if (readInt() != 825110832) {
        System.out.println(
            "RSPacker version error.Please update your RSPacker.exe.");
        res.close();
        return null;
      }
      // The payload fills data[0..dataSize-17]. The extra 16 bytes leave room for the header,
      // because decoding shifts every byte up by 16.
      dataSize = 16 + readInt();
      data = null;
      data = new byte[dataSize];
      new DataInputStream(res).readFully(data, 0, dataSize - 16);
      index = 0;
      res.close();
    }
    catch (IOException ioe) {
      System.out.println("Resource() error:" + ioe);
      return null;
    }

    // decode the packed bytes and restore the PNG header
    for (p = dataSize - 1; p > 15; p--) {
      // Runs from the top down, so each source byte at p-16 is read before it is overwritten. For
      // example, a stored 0 becomes ~(0 - 170) = 169, kept in the byte as -87.
      data[p] = (byte) ~ (data[p - 16] - 170);
    }
    for (p = 0; p < 16; p++) {
      data[p] = HEAD[p];
    }
    return Image.createImage(data, 0, dataSize);
  }
}
