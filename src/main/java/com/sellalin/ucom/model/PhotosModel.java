/*
 * Keeps photo entries as NewsArticleModel children of a root document named "photos" and turns
 * them into image URL lists. Both URL getters walk the copy that getArticles makes, in order. They
 * produce exactly one entry per article, so each index matches the article at the same position.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotosModel extends RootDocumentObject {
    private static final long serialVersionUID = -8318913975707199340L;
    String type;

    public PhotosModel() {
        super("photos");
    }

    public void addArticle(NewsArticleModel article) {
        addChild(article);
    }

    public List getArticles() {
        ArrayList al = new ArrayList(getChildren().size());

        for (DocumentObject o : (List<DocumentObject>) getChildren()) {
            al.add((NewsArticleModel) o);
        }

        return al;
    }

    public NewsArticleModel getArticle(Long id) {
        return (NewsArticleModel) findDocumentObject("article", id.longValue());
    }


    /**
     * getImages is dereferenced without a check, so every article must carry its images child,
     * which the NewsArticleModel constructor adds. A missing "thumb" image yields an empty string.
     * An image's URL is added as it is, even when it is null.
     */
    public List getThumbnailUrls() {
        List articles = getArticles();
        List thumbnailUrls = new ArrayList(articles.size());
        Iterator mIterator = articles.iterator();

        while (mIterator.hasNext()) {
            NewsArticleModel model = (NewsArticleModel) mIterator.next();
            ImagesModel images = model.getImages();
            ImageModel image = images.getImageByType("thumb");
            if (image != null) {
                thumbnailUrls.add(image.getUrl());
            } else {
                thumbnailUrls.add("");
            }
        }

        return thumbnailUrls;
    }

    /**
     * Same walk as getThumbnailUrls but for the "small" image type, with the same empty-string
     * placeholder and the same need for an images child on every article.
     */
    public List getSmallUrls() {
        List articles = getArticles();
        List smallUrls = new ArrayList(articles.size());
        Iterator mIterator = articles.iterator();

        while (mIterator.hasNext()) {
            NewsArticleModel model = (NewsArticleModel) mIterator.next();
            ImagesModel images = model.getImages();
            ImageModel image = images.getImageByType("small");
            if (image != null) {
                smallUrls.add(image.getUrl());
            } else {
                smallUrls.add("");
            }
        }

        return smallUrls;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
