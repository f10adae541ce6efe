/*
 * Mutable holder for the four strings of a shareable item: text, subject, title and link. Every
 * field starts null and is changed only through its setter, with no checks on the values.
 */
package com.dalnozo.greetingmsg.utility;

public class ShareContent {
    /**
     * Fields are package-private, so code in this package can read them without the getters.
     */
    String shareText;
    String subject;
    String title;
    String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
