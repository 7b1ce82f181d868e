/*
 * Holds one shared set of configuration objects, built on the first getInstance call and then
 * reached through getters. The private constructor fills every slot with defaults: a category
 * configurator from CategoryConfigurator.create, settings and server URLs built for the name
 * "demo", an empty KnownIssues and an IntentRouter. Each setter replaces one object on that single
 * instance, so every later getter caller sees the replacement. The section order flags live in a
 * static field apart from the instance and can be read or replaced without calling getInstance.
 */
package co.uk.calnolin.engageapp.configurators;

import co.uk.calnolin.engageapp.core.LoginStatusListener;
import co.uk.calnolin.engageapp.resources.Mipmap;
import co.uk.calnolin.engageapp.resources.Raw;

public final class AppRegistry
{
  private int hornSoundRes = Raw.carhorn;
  private int launcherIcon;
  private static AppRegistry instance = null;
  private CategoryConfigurator categories;
  private AppSettings settings;
  private ServerUrls urls;
  private KnownIssues issues;
  private IntentRouter intents;
  private LoginStatusListener loginStatusListener;
  /**
   * setSectionOrderFlags stores the caller's array itself, not a copy, so later changes to that array
   * show through here.
   */
  private static int[] sectionOrderFlags = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

  /**
   * Private, so getInstance is the only way to obtain a registry.
   */
  private AppRegistry() {
    this.launcherIcon = Mipmap.ic_launcher;
    this.categories = CategoryConfigurator.create();
    this.settings = new AppSettings("demo");
    this.urls = new ServerUrls("demo");
    this.issues = new KnownIssues();
    this.intents = new IntentRouter();
  }
  
  /**
   * Passing null makes getSectionOrderFlags return null.
   */
  public static void setSectionOrderFlags(int[] flags) {
	sectionOrderFlags = flags;
  }

  public static int[] getSectionOrderFlags()
  {
	return sectionOrderFlags;
  }

  public static AppRegistry getInstance() {
    if (instance == null) {
      instance = new AppRegistry();
    }
    return instance;
  }

  public void setCategories(CategoryConfigurator configurator)
  {
    this.categories = configurator;
  }

  public void setSettings(AppSettings settings)
  {
    this.settings = settings;
  }

  public void setIntents(IntentRouter router)
  {
    this.intents = router;
  }

  public void setLoginStatusListener(LoginStatusListener listener)
  {
    this.loginStatusListener = listener;
  }

  public void setIssues(KnownIssues knownIssues)
  {
    this.issues = knownIssues;
  }

  public void setUrls(ServerUrls serverUrls)
  {
    this.urls = serverUrls;
  }

  public int getLauncherIcon()
  {
    return this.launcherIcon;
  }

  public KnownIssues getIssues()
  {
    return this.issues;
  }

  public CategoryConfigurator getCategories()
  {
    return this.categories;
  }

  public AppSettings getSettings()
  {
    return this.settings;
  }

  public ServerUrls getUrls()
  {
    return this.urls;
  }

  public IntentRouter getIntents()
  {
    return this.intents;
  }
}
