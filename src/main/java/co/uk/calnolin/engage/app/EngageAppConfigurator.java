/*
 * Builds this app's server URLs from an app key and switches to HTTPS. With key "abc", domain is
 * "portal.example/abc" and appPath is "portal.example/abc/app/".
 */
package co.uk.calnolin.engage.app;

import co.uk.calnolin.engageapp.configurators.ServerUrls;

public class EngageAppConfigurator extends ServerUrls {

    public EngageAppConfigurator( String _appKey ) {
        super( _appKey );

        useHttps();

        domain = "portal.example/" + _appKey;
        appPath = domain + "/app/";

    }

    @Override
    public String getLoginUrl() {
        // With key "abc", this ends in "portal.example/abc/app/login_legacycompat.php".
        return baseUrl + appPath + "login_legacycompat.php";
    }

    @Override
    public String getSurveyUrl() {
        // The survey URL is fixed and does not depend on the app key.
        return "https://www.portal.example/client/app/survey_list.php";
    }

    @Override
    public String getPushRegisterUrl() {
        // Rebuilds the same "/app/" path from domain instead of using appPath.
        return baseUrl + domain + "/app/register_pushnote_android.php";
    }
}
