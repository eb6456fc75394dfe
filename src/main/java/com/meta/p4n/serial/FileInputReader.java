/*
 * Adapts a FileInputStream, held as a plain Object, to MySer.MyReader so MySer.readFrom(File) can
 * pull bytes through it; writeTo instead casts the same target to SerField, so each method needs a
 * target of its own cast type.
 */
package com.meta.p4n.serial;

import java.io.FileInputStream;
import java.io.IOException;

public final class FileInputReader implements MySer.SerField.WriteHandler, MySer.MyReader {
   public final Object target;
   public FileInputReader(Object target){
      this.target=target;
   }
   @Override
   public final void writeTo(MySer.MyWriter writer,MySer ser){
      MySer.SerField.writeField((MySer.SerField) target,writer,ser);
   }

   @Override
   public final int read(byte[] buf,int off,int len) throws IOException {
      return ((FileInputStream) target).read(buf,off,len);
   }
}
