/*
 * Builds a fixed catalogue of messaging and social services and exposes it as a public list. Each
 * entry pairs a display name from string resources with a mipmap icon. getInstance creates one
 * shared object on its first call. The constructor fills the list straight away through
 * AddDataToList, so a caller never sees a half-built list. The order of the add calls fixes each
 * entry's index in the list.
 */
package app.callelia.allinone.messenger;

import android.content.Context;

import app.callelia.allinone.messenger.entity.EntityItemNoInstall;

import java.util.ArrayList;

public class ListSite {
    /**
     * Used only while the list is being built, to resolve the name strings. For the shared
     * instance it is the context passed to the first getInstance call.
     */
    private Context context;
    /**
     * Public and mutable. Every holder of the same ListSite reads and changes this one list
     * object, so an edit made through one reference shows up through all of them.
     */
    public ArrayList<EntityItemNoInstall> entityItemNoInstalls = new ArrayList<>();
    /**
     * Stays null until the first getInstance call, and after that always refers to the object
     * built then.
     */
    private static ListSite instance = null;

    /**
     * Later calls return the existing object and ignore their argument. For example,
     * getInstance(a) followed by getInstance(b) returns, both times, the object whose names were
     * resolved with a.
     */
    public static ListSite getInstance(Context context) {
        if (instance == null) {
            instance = new ListSite(context);
        }
        return instance;
    }

    /**
     * The constructor is public, so new ListSite(...) builds a separate, fully filled list that is
     * independent of the shared instance.
     */
    public ListSite(Context context) {
        this.context = context;
        AddDataToList();
    }

    /**
     * Appends 65 entries in a fixed order and never clears the list first. It is private and is
     * called only from the constructor, so each object gets the entries exactly once.
     */
    private void AddDataToList() {

        // Each name is resolved with context.getString at build time and stored as a plain string,
        // so it stays in whatever language was active then. Every entry gets 0 as its third
        // argument. This first group fills indexes 0 to 31.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook), R.mipmap.fp_facebook, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twitter), R.mipmap.fp_twitter, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_instagram), R.mipmap.fp_instagram, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_snapchat), R.mipmap.fp_snapchat, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_dailymotion), R.mipmap.fp_dailymotion, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vk), R.mipmap.fp_vk, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_pinterest), R.mipmap.fp_pinterest, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_outlook), R.mipmap.fp_outlook, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_gmail), R.mipmap.fp_google_mail, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_quora), R.mipmap.fp_quora, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yahoo_messenger), R.mipmap.fp_yahoo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook_messenger), R.mipmap.ic_facebook_mes, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_aol), R.mipmap.fp_aol, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yandex_mail), R.mipmap.fp_yandex, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vine), R.mipmap.fp_vine, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_badoo), R.mipmap.fp_badoo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flickr), R.mipmap.fp_flickr, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_9gag), R.mipmap.fp_9gag, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_tinder), R.mipmap.tinder, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_qq), R.mipmap.qq, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_paltalk), R.mipmap.pal, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_beetalk), R.mipmap.beetalk, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_zalo), R.mipmap.zalo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_google_duo), R.mipmap.gduo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mocha), R.mipmap.mocha, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_jaumo), R.mipmap.jaumo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_skout), R.mipmap.skout, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_shaadi), R.mipmap.shaadi, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_hike), R.mipmap.hike, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_lovoo), R.mipmap.lovoo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_google_plus), R.mipmap.fp_google_plus, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_zoosk), R.mipmap.fp_zoosk, 0));


        // The blank lines above have no effect on order. This second group continues directly from
        // the first and fills indexes 32 to 60.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vimeo), R.mipmap.fp_vimeo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_linkedin), R.mipmap.fp_linkedin, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flipboard), R.mipmap.fp_flipboard, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_topface), R.mipmap.fp_topface, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_my_space), R.mipmap.fp_myspace, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mocospace), R.mipmap.fp_thumbnail, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_tumblr), R.mipmap.fp_tumblr, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_reddit), R.mipmap.fp_reddit, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mail_ru), R.mipmap.fp_mailru, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_plenty_of_fish), R.mipmap.fp_aaeaaq, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_buzzfeed), R.mipmap.fp_buzzfeed, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weheartit), R.mipmap.fp_weheartit, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yelp), R.mipmap.fp_yelp, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_sound_cloud), R.mipmap.fp_sound_cloud, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_fandango), R.mipmap.fp_fandango, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_cyworld), R.mipmap.fp_cyworld, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_digg), R.mipmap.fp_digg, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_classmates), R.mipmap.fp_classmates_media, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_matchandtalk), R.mipmap.fp_136e5a, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetme), R.mipmap.fp_oyybaf, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_last_fm), R.mipmap.fp_lastfm, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twoo), R.mipmap.fp_pyybafil, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_box), R.mipmap.fp_boxlogo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_ok), R.mipmap.fp_q4ybaf, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_wayn), R.mipmap.fp_33890, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_slack), R.mipmap.fp_slack, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_netflix), R.mipmap.fp_netflix, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_medium), R.mipmap.fp_medium, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetup), R.mipmap.fp_meetup, 0));

        // The last four entries take indexes 61 to 64, so the list ends with size 65.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_whatsapp), R.mipmap.ic_whatapp, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weibo), R.mipmap.ic_weibo, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_kakao), R.mipmap.ic_kakao, 0));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_Line), R.mipmap.ic_line, 0));



    }
}
