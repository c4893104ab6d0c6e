package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

final class VideoLinkThread extends Thread {
  private VideosView videosView;
  private final LinkModel linkModel;

  VideoLinkThread(VideosView view, LinkModel linkModel) {
    videosView = view;
    this.linkModel = linkModel;
  }

  /**
   * Loads the link on this separate thread rather than the caller's, with the videos view passed
   * along.
   */
  public final void run() {
    UcomController.getInstance().loadLink(linkModel, videosView);
  }
}
