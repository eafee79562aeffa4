/*
 * Holds named integer ids, one per property name, as compile-time constants. _all is 0, and the
 * other names are numbered 1 to 37 in ASCII order of their names. Each value is therefore distinct
 * and usable as a switch case label.
 */
package movie.tvshow.details.two;

public class BR {
  /**
   * Zero goes to _all, apart from the named properties that follow.
   */
  public static final int _all = 0;

  public static final int advancedInfo = 1;

  public static final int autoDownload = 2;

  public static final int color = 3;

  public static final int comments = 4;

  public static final int detailError = 5;

  public static final int dirName = 6;

  public static final int dirPath = 7;

  public static final int existsTagId = 8;

  public static final int filter = 9;

  public static final int firstLastPiecePriority = 10;

  public static final int ignoreFreeSpace = 11;

  public static final int logDhtFilter = 12;

  public static final int logPeerFilter = 13;

  public static final int logPortmapFilter = 14;

  public static final int logSessionFilter = 15;

  public static final int logTorrentFilter = 16;

  /**
   * Comes after logTorrentFilter because uppercase letters sort before lowercase ones in ASCII
   * order.
   */
  public static final int logging = 17;

  public static final int metaInfo = 18;

  public static final int name = 19;

  public static final int notDownloadImmediately = 20;

  public static final int pieceSizeIndex = 21;

  public static final int prioritiesChanged = 22;

  public static final int privateTorrent = 23;

  public static final int regexFilter = 24;

  public static final int savePath = 25;

  public static final int seedPathName = 26;

  public static final int sequentialDownload = 27;

  public static final int skipFiles = 28;

  public static final int startAfterAdd = 29;

  public static final int startSeeding = 30;

  public static final int storageFreeSpace = 31;

  public static final int torrent = 32;

  public static final int torrentInfo = 33;

  public static final int trackerUrls = 34;

  public static final int url = 35;

  public static final int viewModel = 36;

  /**
   * This is the highest id, so the ids span 0 through 37, thirty-eight values in all.
   */
  public static final int webSeedUrls = 37;
}
