/*
 * Builds objects from a Bundle in one of two ways, chosen by the type given at construction. It
 * also answers array requests through a() and runs the zip download final check.
 */
package imageloader;

import android.net.Uri;
import android.os.Bundle;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipFinalCheck;

import java.util.Map;

public final class BundleRestorer
  implements b.b_2, c5.i_2.a_2, i5.l_2, s6.g_2, IDownloadZipFinalCheck
{
  public final int type;


  public BundleRestorer(int type){
    this.type=type;
  }
  
  
  public final i5.h_2[] a(){
    return new i5.h_2[]{new r5.e_2()};
  }
  

  @Override
  public final i5.h_2[] c(Uri uri, Map map){
    // The Uri and map are not read; every call returns a new one-element array from a().
    return a();
  }

  @Override
  public final void check() {
    DownloadZipTaskBuilder.runFinalCheck();
  }
  
  @Override
  public final c5.i_2 f(Bundle bundle){

    switch (this.type){

      case 1:
          // Integer.toString(0, 36) is "0" and Integer.toString(1, 36) is "1", so type 1 reads
          // keys "0" and "1". A missing "0" gives -1 and so false.
          boolean typeMatches=bundle.getInt(Integer.toString(0, 36), -1) == 1;

          t6.a_2.a(typeMatches);

          float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);

          // A stored float of exactly -1, or a missing key, takes the no-argument constructor.
          if (value == -1.0F)
            return new c5.n1_2();

          return new c5.n1_2(value);

      default:
          // Missing keys default to 0, 0, 1, 1 and 0 in argument order, so an empty Bundle gives
          // e5.d_2(0, 0, 1, 1, 0).
          return new e5.d_2(bundle.containsKey(e5.d_2.c(0)) ? bundle.getInt(e5.d_2.c(0)) : 0, bundle.containsKey(e5.d_2.c(1)) ? bundle.getInt(e5.d_2.c(1)) : 0, bundle.containsKey(e5.d_2.c(2)) ? bundle.getInt(e5.d_2.c(2)) : 1, bundle.containsKey(e5.d_2.c(3)) ? bundle.getInt(e5.d_2.c(3)) : 1, bundle.containsKey(e5.d_2.c(4)) ? bundle.getInt(e5.d_2.c(4)) : 0);
    }
  }
}
