/*
 * Holds three fixed lists of asset addresses on one CDN host, grouped into packages, images and
 * icons. Each list is built once, when the class is first initialized, by passing an array literal
 * to CommonUtils.listOfValues. Nothing in this class reads or changes the lists afterwards, so how
 * entries are chosen or ordered is left to callers.
 */
package app.cdn;

import java.util.List;

import app.util4.CommonUtils;

/**
 * Final class with only static members; it serves as a namespace for the URL lists.
 */
public final class CdnUrls {

  /**
   * Six package addresses: four .zip archives, then two .lottie files under the online path, so
   * the entries do not share one file type.
   */
  public static final List<String> zipUrls = CommonUtils.listOfValues(new String[]{
          "https://cdn.assets.example/1687162669680_288.zip",
          "https://cdn.assets.example/1687162650642_566.zip",
          "https://cdn.assets.example/1687162625769_805.zip",
          "https://cdn.assets.example/1687162597630_929.zip",
          "https://cdn.assets.example/online/ftJ3Q9qZmxv01697523993377.lottie",
          "https://cdn.assets.example/online/833tVC7fZjEl1697108359752.lottie"
  });

  /**
   * Twenty-nine image addresses mixing .png, .gif and one .jpg, so callers cannot assume a single
   * image format; the last four sit under the online path.
   */
  public static final List<String> imageUrls = CommonUtils.listOfValues(new String[]{
          "https://cdn.assets.example/1653985199392_775.png",
          "https://cdn.assets.example/1653985377799_403.png",
          "https://cdn.assets.example/1653985577328_011.png",
          "https://cdn.assets.example/1653985647887_662.gif",
          "https://cdn.assets.example/1653987241910_184.png",
          "https://cdn.assets.example/1654049503900_919.gif",
          "https://cdn.assets.example/1655103710567_696.gif",
          "https://cdn.assets.example/1660789607231_758.png",
          "https://cdn.assets.example/1677648197400_836.png",
          "https://cdn.assets.example/1663294640662_011.png",
          "https://cdn.assets.example/1687770460376_155.png",
          "https://cdn.assets.example/1678349216322_596.png",
          "https://cdn.assets.example/1678444893609_089.png",
          "https://cdn.assets.example/1678872875967_213.png",
          "https://cdn.assets.example/1678872894214_608.png",
          "https://cdn.assets.example/1682474545218_308.png",
          "https://cdn.assets.example/1680160403513_142.png",
          "https://cdn.assets.example/1680766912464_152.png",
          "https://cdn.assets.example/1679630105521_053.png",
          "https://cdn.assets.example/1679630105431_833.png",
          "https://cdn.assets.example/1679983971427_515.jpg",
          "https://cdn.assets.example/1685081232928_276.png",
          "https://cdn.assets.example/1682328319851_727.png",
          "https://cdn.assets.example/1682328367345_577.png",
          "https://cdn.assets.example/1687852308063_865.png",
          "https://cdn.assets.example/online/cDhUvbHOi2DP1693561645096.png",
          "https://cdn.assets.example/online/7v74mItlBPnd1693892879198.png",
          "https://cdn.assets.example/online/BjEwexD7n60N1695809588831.png",
          "https://cdn.assets.example/online/BAh1q4uTqgWl1697526447092.png"
  });

  /**
   * Seven icon addresses, each a .png file.
   */
  public static final List<String> iconUrls = CommonUtils.listOfValues(new String[]{
          "https://cdn.assets.example/1681720875504_542.png",
          "https://cdn.assets.example/1660789621284_178.png",
          "https://cdn.assets.example/1682388666123_859.png",
          "https://cdn.assets.example/1682411949758_672.png",
          "https://cdn.assets.example/1682416148623_413.png",
          "https://cdn.assets.example/1683685763782_643.png",
          "https://cdn.assets.example/1685609208453_044.png"
  });
}
