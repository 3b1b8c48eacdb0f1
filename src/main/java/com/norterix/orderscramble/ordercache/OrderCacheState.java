/*
 * Holds the app's four flags, the project.properties asset and two id lists. Canceled orders are
 * persisted as a JSON array of {date, id} objects under "canceled_order" in the GENERALCACHE
 * SharedPreferences, where date is the day of year. The constructor reads the properties first,
 * then prunes that array to today's entries. Pending ids live only in memory, and addPending keeps
 * them free of duplicates.
 */
package com.norterix.orderscramble.ordercache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norterix.orderscramble.mvp.model.entity.Domain;
import com.norterix.orderscramble.mvp.model.entity.RuntimeCanceledOrder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderCacheState {
    private boolean enabled = false;
    private boolean checked = false;
    private boolean paused = false;
    private boolean ready = false;
    /**
     * Stays empty when the asset can't be opened or parsed, because the exception is only printed;
     * isPropertyTrue then returns false for every name.
     */
    private Properties projectProps = new Properties();
    private ArrayList<RuntimeCanceledOrder> canceledOrders = new ArrayList<>();
    private ArrayList<String> pendingIds;

    public OrderCacheState() {
        loadProperties();
        loadCanceledOrders();
        pendingIds = new ArrayList<>();
    }

    private void loadProperties() {
        try {
            InputStream inputStream = com.jess.arms.utils.ArmsUtils.getContext().getAssets().open("project.properties");
            projectProps.load(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yields 1 to 366 for the device's default time zone; the year is not part of the value.
     */
    private static int currentDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Example: stored [{date:40,id:"A"},{date:41,id:"B"}] read on day 41 leaves only B in memory
     * and rewrites storage to just B; if no entry matches, the key is removed.
     */
    public void loadCanceledOrders() {
        SharedPreferences sp = com.jess.arms.utils.ArmsUtils.getContext().getSharedPreferences(Domain.GENERALCACHE, Context.MODE_PRIVATE);
        String cacheStr = sp.getString("canceled_order", "");
        if (!TextUtils.isEmpty(cacheStr)) {
            int today = currentDayOfYear();
            // The list is cleared only when something is stored, so a missing key leaves the
            // current entries in place.
            canceledOrders.clear();
            try {
                JSONArray orderArr = new JSONArray(cacheStr);
                JSONArray validArr = new JSONArray();
                int count = orderArr.length();
                for (int i = 0; i < count; i++) {
                    // A non-object element yields null here and a missing date or id throws; the
                    // catch then ends the loop, keeping entries already added but leaving storage
                    // unrewritten.
                    JSONObject obj = orderArr.optJSONObject(i);
                    int day = obj.getInt("date");
                    String orderId = obj.getString("id");
                    // only entries from today are kept
                    if (day == today) {
                        RuntimeCanceledOrder canceledOrder = new RuntimeCanceledOrder();
                        canceledOrder.setDay(day);
                        canceledOrder.setOrderId(orderId);
                        canceledOrders.add(canceledOrder);
                        validArr.put(obj);
                    }
                }
                if (canceledOrders.size() > 0) {
                    sp.edit().putString("canceled_order", validArr.toString()).commit();
                } else {
                    sp.edit().remove("canceled_order").commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan; TextUtils.equals treats two nulls as equal, so a null id matches an entry whose
     * id is null.
     */
    public boolean isCanceled(String orderId) {
        for (RuntimeCanceledOrder canceledOrder : canceledOrders) {
            if (TextUtils.equals(orderId, canceledOrder.getOrderId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends even if the id is already listed, stamps it with today's day, then serializes the
     * whole list back; a JSON error keeps the in-memory entry but skips the write.
     */
    public void addCanceledOrder(String orderId) {
        RuntimeCanceledOrder canceledOrder = new RuntimeCanceledOrder();
        canceledOrder.setOrderId(orderId);
        canceledOrder.setDay(currentDayOfYear());
        canceledOrders.add(canceledOrder);

        JSONArray orderArr = new JSONArray();
        try {
            for (RuntimeCanceledOrder order : canceledOrders) {
                JSONObject obj = new JSONObject();
                obj.put("date", order.getDay());
                obj.put("id", order.getOrderId());
                orderArr.put(obj);
            }
            SharedPreferences sp = com.jess.arms.utils.ArmsUtils.getContext().getSharedPreferences(Domain.GENERALCACHE, Context.MODE_PRIVATE);
            sp.edit().putString("canceled_order", orderArr.toString()).commit();
        } catch (Exception e) {
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Only the ready accessors lock on this object; the other flags are read and written without
     * synchronization.
     */
    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean addPending(String orderId) {
        if (!pendingIds.contains(orderId)) {
            pendingIds.add(orderId);
            return true;
        }

        return false;
    }

    /**
     * ArrayList.remove(Object) drops only the first match, which is enough because addPending
     * never stores an id twice.
     */
    public void removePending(String orderId) {
        if (pendingIds.contains(orderId)) {
            pendingIds.remove(orderId);
        }
    }

    /**
     * Boolean.parseBoolean accepts "true" in any letter case, so "TRUE" gives true while "yes" or
     * "1" gives false.
     */
    public boolean isPropertyTrue(String propertyName) {
        return projectProps.containsKey(propertyName)
                && Boolean.parseBoolean(projectProps.getProperty(propertyName));
    }
}
