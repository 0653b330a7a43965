/*
 * Turns one element of the menu JSON into a type, title, thumbnail, menu key and optional live and
 * VOD details. The constructor runs parse once, and each section after the type is read in its own
 * try block. HomeFragment builds one item per response element, and MenuItemClickListener reads
 * the type, VOD details, title and menu key.
 */
package com.dalravan.tracegospel.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One menu entry built from a JSON element. Any section that fails to parse leaves its field null,
 * and a missing or unknown type is UNKNOWN.
 */
public class MenuItem {
    private ContentType type = ContentType.UNKNOWN;
    private String title;
    private String menuKey;
    private String thumbnail;
    private LiveInfo live;
    private VodInfo vod;

    public MenuItem(JSONObject item) {
        title = null;
        menuKey = null;
        parse(item);
    }

    private void parse(JSONObject item) {
        try {
            // getString throws when "type" is absent, and the outer catch then skips every section
            // below. Such an item ends with every field null and type UNKNOWN.
            String type = item.getString("type");
            if (type != null) {
                // Matching is exact and case-sensitive. Any other string leaves type UNKNOWN.
                if (type.equals("live"))
                    this.type = ContentType.LIVE;
                else if (type.equals("vod"))
                    this.type = ContentType.VOD;
                else if (type.equals("menu"))
                    this.type = ContentType.MENU;
                else if (type.equals("unknown"))
                    this.type = ContentType.UNKNOWN;
            }
            try {
                JSONObject cellObject = item.getJSONObject("cell");
                if (cellObject != null) {
                    // A cell without "thumbnail" throws here before "title" is read, so both stay
                    // null.
                    if (cellObject.getString("thumbnail") != null)
                        this.thumbnail = cellObject.getString("thumbnail");
                    if (cellObject.getString("title") != null)
                        this.title = cellObject.getString("title");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                JSONObject menuObject = item.getJSONObject("menu");
                if (menuObject != null) {
                    // A "menu" object without "key" leaves menuKey null.
                    menuKey = menuObject.getString("key");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                JSONObject liveObject = item.getJSONObject("live");
                if (liveObject != null) {
                    // live is assigned before its fields are read, so a bad "id" leaves a LiveInfo
                    // with liveId 0 and hasVideo false.
                    live = new LiveInfo(this);
                    live.liveId = liveObject.getInt("id");
                    live.hasVideo = liveObject.getBoolean("has_video");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                JSONObject vodObject = item.getJSONObject("vod");
                if (vodObject != null) {
                    // vod exists as soon as "vod" is an object, and reading stops at the first
                    // missing key. For example, a missing "id" leaves hasVideo set but vodId 0 and
                    // skey null.
                    vod = new VodInfo(this);
                    vod.hasVideo = vodObject.getBoolean("has_video");
                    vod.vodId = vodObject.getInt("id");
                    vod.skey = vodObject.getString("skey");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public ContentType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public VodInfo getVod() {
        return vod;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
