/*
 * Builds and serves the app's category data. The constructor runs loadConfig, which calls each
 * subclass hook once and keeps the results: sections go into an insertion-ordered map with the
 * home buttons put first under "home_buttons", header images go into a second map, and the forms
 * and choices arrays are stored. The getters read only these stored values, and resolveHeaderImage
 * falls back to a random choice for keys with no image. The protected helpers build CategoryItem
 * entries for subclasses to return from their hooks.
 */
package co.uk.calnolin.engageapp.configurators;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import co.uk.calnolin.engageapp.core.categories.ActivityCategoryView;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;
import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.modules.forms.SurveyForm;
import co.uk.calnolin.engageapp.modules.tools.ToolCategories;

import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Base for the app's category setup. Subclasses supply home buttons, sections, header images, choices
 * and forms through the abstract hooks, and this class stores them.
 */
public abstract class CategoryConfigurator extends Application {
  private LinkedHashMap headerImages = new LinkedHashMap();
  private LinkedHashMap sections = new LinkedHashMap();
  private SurveyForm[] forms;
  private int[] choices;

  /**
   * Because the hooks run here, they run before a subclass's field initialisers and constructor
   * body, so a hook cannot rely on the subclass's own instance fields.
   */
  public CategoryConfigurator() 
  {
    this.forms = new SurveyForm[0];
    this.choices = new int[0];
    loadConfig();
  }
  
  /**
   * A section that a subclass stores under "home_buttons" replaces the home buttons but keeps
   * their first position. Null section or image maps are skipped. createChoices must return an
   * array, since resolveHeaderImage reads its length.
   */
  private void loadConfig()
  {
    this.forms = createForms();

     CategoryItem[] items = createHomeButtons();
     this.sections.put("home_buttons", items);

     LinkedHashMap sects = createSections();
     if (sects != null) this.sections.putAll(sects);

     LinkedHashMap images = createHeaderImages();
     if (images != null) this.headerImages.putAll(images);

     this.choices = createChoices();
  }

  public int getHeaderImage(String key, int defaultVal)
  {
    return resolveHeaderImage(key);
  }

  public static CategoryConfigurator create()
  {
	return new DefaultConfigurator();
  }

  protected CategoryItem createActivity(String key, String subtitle, Class page)
  {
    CategoryItem item = new CategoryItem(page.getName(), key, subtitle);
    item.setType("activity");
    return item;
  }

  /**
   * The returned item opens ActivityPageView, and its intent carries the page title and address as
   * the "title" and "url" extras.
   */
  protected CategoryItem createWebPage(String title, String summary, String where)
  {
    Intent intent = new Intent();
    String myClass = packageOf(ActivityPageView.class);
    intent.setClassName(myClass, ".ActivityPageView");
    intent.putExtra("title", title);
    intent.putExtra("url", where);

    if (Build.VERSION.SDK_INT == 19);

    CategoryItem item = createActivity(title, summary, ActivityPageView.class);
    item.setIntent(intent);
    item.setType("activity");

    return item.setIntent(intent);
  }

  /**
   * Ids at or beyond the forms length give null. A negative id is not checked and throws
   * ArrayIndexOutOfBoundsException.
   */
  public SurveyForm getForm(int formId)
  {
     if ((this.forms != null) && (formId < this.forms.length)) {
       return this.forms[formId]; 
      }
	return null;
  }

  protected String packageOf(Class clazz)
  {
    return clazz.getPackage().getName();
  }

  protected abstract LinkedHashMap createSections();

  protected abstract CategoryItem[] createHomeButtons();

  /**
   * Unknown keys give null. Stored values are cast to CategoryItem[], so createSections must put
   * arrays of that type.
   */
  public CategoryItem[] getSection(String key)
  {
    CategoryItem[] items = null;
    if (this.sections.containsKey(key)) {
      items = (CategoryItem[])this.sections.get(key);
    }
    return items;
  }

  protected abstract LinkedHashMap createHeaderImages();

  /**
   * A mapped key returns its stored image. An unmapped key returns 0 when there are no choices,
   * otherwise a random entry from choices. Because the seed is the current time, two calls in the
   * same millisecond pick the same entry.
   */
  public int resolveHeaderImage(String key) {
	  int i = 0;
	  if (this.headerImages.containsKey(key)) {
		  // Values put into headerImages must be Integer, or this cast throws.
		  i = ((Integer)this.headerImages.get(key)).intValue();
	  } else {		  
		  if (this.choices.length == 0) {
			  i = 0; 
		  }else {	
			  Random generator = new Random(System.currentTimeMillis());

			  // Get a random index within the list of choices.
			  int index = generator.nextInt(this.choices.length);

			  i = this.choices[index];
		  }			
	  } 
	  return i;
  }

  protected CategoryItem fromTool(int toolId)
  {
    CategoryItem item = ToolCategories.getCategory(toolId);
    return item.setType("activity");
  }

  protected CategoryItem createCategory(String name, String label, String category)
  {
    return createCategoryView(name, label, category);
  }

  protected CategoryItem comingSoon(String title) {
    return new CategoryItem(0, "", title, "Coming Soon", "placeholder", 0, 0, 0, 0, 0);
  }

  /**
   * The label becomes the item's key and the category its subtitle. The intent passes the section
   * key and the label as "section" and "sectionTitle".
   */
  protected CategoryItem createCategoryView(String name, String label, String category)
  {
    CategoryItem item = createActivity(label, category, ActivityCategoryView.class);
    Intent intent = new Intent();
    intent.putExtra("section", name);
    intent.putExtra("sectionTitle", label);
    item.setIntent(intent);
    return item;
  }

  protected abstract int[] createChoices();

  protected abstract SurveyForm[] createForms();

  protected CategoryItem createLogout(String text)
  {
    return new CategoryItem(0, "", text, "", "logout", 0, 0, 0, 0, 0);
  }

  protected CategoryItem createUpdate(String text)
  {
    return new CategoryItem(0, "", text, "", "update", 0, 0, 0, 0, 0);
  }
}
