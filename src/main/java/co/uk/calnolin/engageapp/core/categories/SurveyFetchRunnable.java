/*
 * Builds the survey request URL and runs the fetch away from the main thread, appending the item
 * id and user id to the fragment's shared surveyUrl.
 */
package co.uk.calnolin.engageapp.core.categories;

import co.uk.calnolin.engageapp.configurators.AppRegistry;

class SurveyFetchRunnable implements Runnable {
    final CategoryListFragment fragment;
    final CategoryItem item;

    SurveyFetchRunnable(CategoryListFragment fragment, CategoryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        String polls = "";
        int idUser = AppRegistry.getInstance().getSettings().getUser().getUserId();
        // This writes back into the fragment field, and handleItemClick reassigns it before each
        // start; without that, a second run would append the query parameters again.
        fragment.surveyUrl = fragment.surveyUrl + "?id=" + item.getId();
        fragment.surveyUrl = fragment.surveyUrl + "&userid=" + idUser;
        // Any non-empty marker makes fetchSurveyList request polls instead of surveys.
        if (item.getCatName().toLowerCase().contains("pulse check")) {
            polls = "&type=poll";
        }
        System.out.println("Urls = " + fragment.surveyUrl);
        fragment.fetchSurveyList(fragment.surveyUrl, polls);
    }
}
