package com.norterix.orderscramble.mvp.model.entity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The "goods delivered" report built on the evidence screen: the order, whether the rider is inside
 * the allowed range (IsRang 1/0), and the uploaded photo URLs. Once startListen has been called, every
 * change to the photo list (added here, or removed in place by the photo adapter) notifies the
 * observers, so the screen can follow the photo count.
 */
public class FinishOrderEntity extends Observable {
    /** The status the order moves to: delivered. */
    private static final String DELIVERED = "60";

    private String SerialNumber;
    /**
     * IsRang stays null until setIsRang is called.
     */
    private Integer IsRang;
    private boolean listening;
    /** Uploaded photo URLs, in the order they were added. */
    private final List<String> pics = new ArrayList<String>() {
        @Override
        public boolean add(String url) {
            boolean added = super.add(url);
            // Observers are notified after super.add, so they already see the new count.
            changed();
            return added;
        }

        @Override
        public String remove(int index) {
            String removed = super.remove(index);
            changed();
            return removed;
        }

        @Override
        public boolean remove(Object url) {
            // Removing a URL leaves its localMap entry in place.
            boolean removed = super.remove(url);
            // Nothing is sent when the URL was not in the list.
            if (removed) {
                changed();
            }
            return removed;
        }
    };
    /** Uploaded URL to the local file it came from. */
    private final Map<String, String> localMap = new HashMap<>();

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setIsRang(Integer isRang) {
        IsRang = isRang;
    }

    /**
     * Starts notifying observers of photo changes, and notifies them once now with the current state.
     */
    public void startListen() {
        // listening must be set before changed(), or this first notification would be dropped.
        listening = true;
        changed();
    }

    /** The live list of uploaded photo URLs. */
    public List<String> picList() {
        return pics;
    }

    /** The live map from uploaded URL to local file path. */
    public Map<String, String> getLocalMap() {
        return localMap;
    }

    /** Records an uploaded photo: its URL and the local file it was uploaded from. */
    public void addPics(String url, String localPath) {
        // The map is filled before the list, so an observer woken by add can already find the new
        // URL's local path.
        localMap.put(url, localPath);
        pics.add(url);
    }

    private void changed() {
        if (listening) {
            // java.util.Observable's notifyObservers does nothing unless setChanged was called
            // first.
            setChanged();
            notifyObservers();
        }
    }

    public Integer getIsRang() {
        return IsRang;
    }

    /** 1 when photos come with the report, 0 when none were added. */
    public int getNeedUploadPicture() {
        // For example, two photos give 1 and none gives 0.
        return pics.isEmpty() ? 0 : 1;
    }

    /** The uploaded photo URLs as a JSON array, as the request Body carries them. */
    public JSONArray getGoodArrivePictureUrls() {
        return new JSONArray(pics);
    }

    public String getOrderStatus() {
        return DELIVERED;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }
}
