/*
 * Adapts a FileOutputStream, held as a plain Object, to MySer.MyWriter so MySer.writeTo(File) can
 * push bytes through it; readFrom instead casts the same target to SerField, so each method needs
 * a target of its own cast type.
 */
package com.meta.p4n.serial;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileOutputWriter implements MySer.MyWriter, MySer.SerField.ReadHandler {
   public final Object target;
   public FileOutputWriter(Object target){
      this.target=target;
   }

   @Override
   public final void write(byte[] buf,int off,int len) throws IOException {
      ((FileOutputStream) target).write(buf,off,len);
   }
   @Override
   public final void readFrom(MySer.MyReader reader,MySer ser){
      MySer.SerField.readField((MySer.SerField) target,reader,ser);
   }
}
