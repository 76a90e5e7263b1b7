/*
 * Process-wide static state for the book being viewed: page size, page count, share link, template
 * name, image and play lists, and the reader's position. Getters and setters read and write the
 * fields directly. getShareUrl, getBookInfo and getAudioUrls return the same fields as
 * getShareLink, getTplName and getPlayImgList. DownloadAllThread reads width, height, count and
 * share link when saving a book, and LoadMessageHandler passes width, height and count to the
 * reader.
 */
package com.tallania.tongshu.collect;

import com.tallania.tongshu.util.AppConfig;

import java.util.ArrayList;

/*
 * Static state shared across the current session.
 */
public final class SessionData
{
    /**
     * Total page count of the book.
     */
    public static int count;
    public static String currentUrl = null;//第一页
    public static int height;
    /**
     * Starts as an empty list, so getImageUrls returns null only after a setter stores null.
     */
    public static ArrayList imageUrls = new ArrayList();
    public static String shareLink;
    public static int position;
    public static boolean pngEnabled = false;
    /**
     * Set when the reader must go back to its first spread before the next backward turn.
     */
    public static boolean needsRestore;
    public static ArrayList playImgList = new ArrayList();
    public static String tplName;
    public static int width;

    public static int getWidth() {
        return width;
    }

    public static void setWidth(int width) {
        SessionData.width = width;
    }

    public static int getHeight() {
        return height;
    }

    public static void setHeight(int height) {
        SessionData.height = height;
    }

    public static int getCount() {
        return count;
    }

    public static void setCount(int count) {
        SessionData.count = count;
    }

    public static String getShareLink() {
        return shareLink;
    }

    public static void setShareLink(String shareLink) {
        SessionData.shareLink = shareLink;
    }

    public static ArrayList getImageUrls() {
        return imageUrls;
    }

    /**
     * The list is stored by reference, not copied, so later changes by the caller show through
     * here.
     */
    public static void setImageUrls(ArrayList imageUrls) {
        SessionData.imageUrls = imageUrls;
    }
    public static String getTplName() {
        return tplName;
    }

    public static void setTplName(String tplName) {
        SessionData.tplName = tplName;
    }

    public static ArrayList getPlayImgList() {
        return playImgList;
    }

    public static void setPlayImgList(ArrayList playLink) {
        SessionData.playImgList = playLink;
    }
    public static String getCurrentUrl() {
        return currentUrl;
    }

    public static void setCurrentUrl(String currentUrl) {
        SessionData.currentUrl = currentUrl;
    }
    public static int getPosition() {
        return position;
    }

    public static void setPosition(int position) {
        SessionData.position = position;
    }

    public static String getShareUrl() {
        return shareLink;
    }

    public static String getBookInfo() {
        return tplName;
    }

    public static ArrayList getAudioUrls() {
        return playImgList;
    }

    /**
     * Download mode of the current book: 1 when it has audio, which is then downloaded too.
     */
    public static int getPageTexts() {
        return AppConfig.audioAvailable ? 1 : 0;
    }
}
