/*
 * Holds one central-directory entry copied from a ZIP archive, together with its name and the size
 * of its local-file chunk. It reads the name field and reads or rewrites the local-header offset
 * field directly inside the copied entry bytes.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.bytes.IntBytesUtil;

public class ZipChunkRebuild {
    byte[] cdBytes = null;

    /**
     * Stays -1 until ZipRebuildUtil.getRebuilds computes it, and ZipRebuildUtil.rebuild refuses
     * any selected entry still at -1.
     */
    long chunkSize = -1;
    String name = null;

    public String getCdFileNameField() {
        int u16 = IntBytesUtil.toU16(cdBytes, 0x1c);
        byte[] bytes = new byte[u16];
        System.arraycopy(cdBytes, 0x2e, bytes, 0, u16);
        return new String(bytes);
    }

    public long getCdOffsetFiled(){
        return IntBytesUtil.toU32(cdBytes, 0x2a);
    }

    public void setCdOffsetFiled(long ofs){
        IntBytesUtil.toB_U32(ofs, cdBytes, 0x2a);
    }

    @Override
    public String toString() {
        return "ZipChunkRebuild{" +
                "offset=" + getCdOffsetFiled() +
                ", chunkSize=" + chunkSize +
                ", name='" + name + '\'' +
                '}';
    }
}
