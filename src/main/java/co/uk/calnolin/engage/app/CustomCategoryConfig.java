/*
 * Declares the app's navigation tree for the CategoryConfigurator base class: the home buttons, a
 * map from section key to that section's items, a map from key to banner drawable, an empty
 * choices array and one survey form. Buttons and category items name a section by key, so a
 * category opens the array stored under the same string in createSections. The nesting can run
 * several levels deep; for example the Connect button opens "section6", whose Live Chat entry
 * opens the "livechat" array. createSections reads the current user id and server URLs from
 * AppRegistry, so the registry must hold user settings and URLs before it is called.
 */
package co.uk.calnolin.engage.app;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.CategoryConfigurator;
import co.uk.calnolin.engageapp.configurators.ServerUrls;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.modules.forms.SurveyForm;
import co.uk.calnolin.engageapp.onestop.R;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ActivityCombinedContacts;
import co.uk.calnolin.engageapp.wlcms.combinedcontacts.ActivitytyDCardView;
import co.uk.calnolin.engageapp.wlcms.notifications.ActivityNotificationList;

import java.util.LinkedHashMap;

/**
 * The first argument of createCategory is a key. That key must match a key in createSections (for
 * the item list) and in createHeaderImages (for the banner).
 */
public class CustomCategoryConfig extends CategoryConfigurator {

    /**
     * Nine buttons: eight categories and one activity that opens the notification list directly
     * instead of a section.
     */
    @Override
    protected CategoryItem[] createHomeButtons() {

        // The array order is the order of the home buttons. A key maps to a section by the key
        // string, not by variable name. For example, "section8" holds the opportunities array and
        // "section6" holds connect.
        return new CategoryItem[] {

                createCategory("section1", "Me", ""),
                createCategory("section2", "My Benefits", ""),
                createCategory("section3", "Grow", ""),
                createCategory("section7", "Celebrations", ""),
                createCategory("section6", "Connect", ""),
                createCategory("section8", "Opportunities", ""),
                createCategory("section5", "Our Story", ""),
                createActivity("Notifications", "View your Received Push Notifications", ActivityNotificationList.class),
                createCategory("section4", "People Guides", ""),

        };
    }

    @Override
    protected LinkedHashMap createSections() {

        // LinkedHashMap keeps insertion order, so iteration follows the order of the put calls at
        // the end of this method.
        LinkedHashMap sections = new LinkedHashMap<String, CategoryItem[]>();
        // built but not placed in any section
        CategoryItem[] tools = { fromTool(0) };
        // The user id is appended as a userid query parameter to the details, live chat and survey
        // pages, so those pages open for the signed-in user.
        int id = AppRegistry.getInstance().getSettings().getUser().getUserId();
        ServerUrls urls = AppRegistry.getInstance().getUrls();



        // Reached through the "app settings" category at the end of the me array.
        CategoryItem[] settings = {
                createUpdate("Update Content")
                ,createLogout("Log Out")
        };

        // Stored under "section1" and opened by the Me button; the fromTool entries are taken from
        // the tools by index, and the last entry opens the settings array.
        CategoryItem[] me = {
               createWebPage("Edit My Details", "Edit your contact information here",
                        urls.getAppUrl() + "edit_my_details.php?userid=" + id),
               createWebPage("Payslips", "View your payslips here",
                       "https://www.bbdatasafe.com/c/northwind"),

                fromTool(3),
                fromTool(2),
                createCategory("app settings", "App Settings", "Manage the app settings"),

        };

        CategoryItem[] section2 = {
                createActivity("Colleague id card", "",
                        ActivitytyDCardView.class),
        };
        // Opened from the Calculators entry in section5; fromTool(2) also appears in me, so that
        // tool shows in both lists.
        CategoryItem[] calculators= {
                fromTool(6),fromTool(12),fromTool(0), fromTool(2)

        };
        CategoryItem[] section7 = {
                createActivity("Thank You Cards", "Send your Colleague a Thank You", ActivityThankYouCard.class),
                createActivity("Star Awards Winners", "View The List of Star Awards", ActivityAwards.class),

        };
       // Opened from connect through the "livechat" key, which also has its own banner in
       // createHeaderImages.
       CategoryItem[] livechat = {
                createWebPage("Live chat", "Contact our support team",
                        urls.getAppUrl() + "livechat.php?userid=" + id),
               createActivity("My chat history", "View The List of Star Awards", ActivityLiveChathistory.class)
       };
        // built but not placed in any section
        CategoryItem[] websites = {
                createWebPage("Northwind Website", "", "http://www.northwind.example/"),

                createWebPage("Tesco Website", "", "http://www.tescoplc.com/index.asp?pageid=17"),
                createWebPage("Tesco News Releases", "", "http://www.tescoplc.com/index.asp?pageid=17"),
                createWebPage("Retail Analysis", "", "http://www.igd.com/"),
        };
        // Opened from connect through the "socialmedia" key.
        CategoryItem[] socialmedia = {
                createWebPage("Careers Linkedin", "", "https://www.linkedin.com/company/northwind?trk=nav_account_sub_nav_company_admin"),
                createWebPage("Careers Facebook", "", "https://www.facebook.com/NorthwindCareers/"),
                createWebPage("Careers Twitter", "", "https://twitter.com/NorthwindCareers"),


                createWebPage("Northwind Facebook", "Connect on Facebook", "https://www.facebook.com/Northwind"),
                createWebPage("northwind Twitter", "Connect on Twitter", "https://twitter.com/northwind"),


        };
        // Stored under "section6"; three of its entries are categories keyed "livechat", "surveys"
        // and "socialmedia", each with a matching put below.
        CategoryItem[] connect = {
             createWebPage("Yammer", "", "https://www.yammer.com/northwind.example"),
             createCategory("livechat", "Live Chat", "Manage the app settings"),
             createCategory("surveys", "Surveys ", ""),
             createActivity("Contacts", "My Contacts", ActivityCombinedContacts.class),
             createCategory("socialmedia", "Northwind On Social Media", ""),

        };

        // Opened from the News entry in section5.
        CategoryItem[] news = {
                createWebPage("Northwind Website", "Link to the Northwind website", "http://www.northwind.example/"),
                createWebPage("Tesco Website", "Link to the Tesco website", "http://www.tesco.com/"),
                createWebPage("Tesco News Releases", "Latest news from tescoplc.com", "http://www.tescoplc.com/index.asp?pageid=17"),
                createWebPage("Retail analsis", "Link to the IGD website", "http://www.igd.com/")
        };

        // Stored under "section5" for the Our Story button; both entries are categories that open
        // deeper lists.
        CategoryItem[] section5 = {

                createCategory("news", "News", ""),
                createCategory("calculators", "Calculators", "")
        };

        // Zero items, so the "social" key maps to an empty list.
        CategoryItem[] social = new CategoryItem[0];

        // A single survey page whose form id is fixed at 1 in the query string, followed by the
        // user id.
        CategoryItem[] surveys = {
                createWebPage("Test Survey", "This is the subtitle of the survey",
                        "https://www.portal.example/northwind/app/survey_form.php?id=1&userid=" + id)
        };
        // The only item for the Grow button is a comingSoon entry.
        CategoryItem[] section3 = {
                comingSoon("Locations")
        };
        CategoryItem[] section4 ={
                createWebPage("LinkedIn", "Northwind Careers on LinkedIn", "https://www.linkedin.com/company/northwind?trk=nav_account_sub_nav_company_admin"),
                createWebPage("Facebook", "Northwind Careers on Facebook", "https://www.facebook.com/NorthwindCareers/"),
                createWebPage("Twitter", "Northwind Careers on Twitter", "https://www.twitter.com/NorthwindCareers")
        };


        // Three web pages that differ by their businessarea query value; the first opens a map
        // script and the other two a list script. Stored below under "searchOppertunities".
        CategoryItem[] vacancies = {
                createWebPage("Retail", "",
                        "https://www.portal.example/northwind/app/customscripts/vacancies_map.php?businessarea=retail"),
                createWebPage("SSC", "",
                        "https://www.portal.example/northwind/app/customscripts/vacancies_list.php?businessarea=ssc"),
                createWebPage("Distribution centers", "",
                        "https://www.portal.example/northwind/app/customscripts/vacancies_list.php?businessarea=dc")
        };
        // This single entry leads to the "searchOppertunities" list. That spelling must match the
        // key in sections and in createHeaderImages.
        CategoryItem[] opportunities = {
                createCategory("searchOppertunities", "Search for opportunities", "Manage the app settings"),

        };




        // Each key named by a createCategory call, here or in createHomeButtons, has a put here,
        // e.g. "surveys" from connect maps to the surveys array.
        sections.put("surveys", surveys);

        sections.put("section1", me);
        sections.put("section2", section2);
        sections.put("section3", section3);
        sections.put("section5", section5);
        sections.put("section6", connect);
        sections.put("section8", opportunities);
        sections.put("calculators", calculators);
        sections.put("section7", section7);
        sections.put("news", news);
        sections.put("socialmedia", socialmedia);
        sections.put("social", social);
        sections.put("section4", section4);
        sections.put("app settings", settings);

        sections.put("searchOppertunities", vacancies);
        sections.put("livechat", livechat);






        return sections;
    }

    @Override
    protected LinkedHashMap createHeaderImages() {
        // Maps a section key to a drawable resource id; several keys share one drawable, such as
        // section6, livechat and socialmedia all using the connect banner.
        LinkedHashMap indexes = new LinkedHashMap<String, Integer>();

        indexes.put("section1", R.drawable.me_banner);
        indexes.put("section2", R.drawable.benifits_banner);
        indexes.put("calculators",R.drawable.outstory_banner);
        indexes.put("section3", R.drawable.grow_banner);
        indexes.put("livechat", R.drawable.connect_banner );
        indexes.put("section6", R.drawable.connect_banner );
        indexes.put("section7", R.drawable.celebration);
        indexes.put("section5", R.drawable.oppertunites_banner);
        indexes.put("section4", R.drawable.peopleguied);
        indexes.put("section8", R.drawable.oppertunites_banner);
        indexes.put("news", R.drawable.peopleguied);
        indexes.put("talk", R.drawable.peopleguied);
        indexes.put("sscOppertunities", R.drawable.oppertunites_banner);
        indexes.put("searchOppertunities", R.drawable.oppertunites_banner);
        indexes.put("distributonOppertunities", R.drawable.oppertunites_banner);
        indexes.put("Surveys", R.drawable.connect_banner);
        indexes.put("socialmedia", R.drawable.connect_banner);



        return indexes;
    }

    /**
     * No choices are configured.
     */
    @Override protected int[] createChoices() {
        return new int[] {};
    }

    /**
     * One form, laid out by form_appsurvey, whose submission URL is the registry's app URL
     * followed by form_submit.php.
     */
    @Override protected SurveyForm[] createForms() {

        return new SurveyForm[]{
                new SurveyForm(R.layout.form_appsurvey, "Employee Suggestion Box",
                        AppRegistry.getInstance().getUrls().getAppUrl() + "form_submit.php",
                        "Do you have any suggestions on how we could improve?")
        };
    }

}
