package co.uk.calnolin.engageapp.configurators;

import co.uk.calnolin.engageapp.core.categories.CategoryItem;
import co.uk.calnolin.engageapp.modules.forms.SurveyForm;

import java.util.LinkedHashMap;

/**
 * Fallback returned by CategoryConfigurator.create(). It has no forms, sections, header images or
 * choices, so resolveHeaderImage returns 0 for every key.
 */
final class DefaultConfigurator extends CategoryConfigurator
{
  @Override
  protected CategoryItem[] createHomeButtons()
  {    
    CategoryItem item = new CategoryItem(0,  "", "Section", "Coming Soon", "placeholder", 0, 0, 0, 0, 0);
    // Nine entries, one for each of homeButton1 to homeButton9 on the home page. All nine share
    // one placeholder instance.
    return new CategoryItem[] { item, item, item, item, item, item, item, item, item };
  }

  @Override
  protected SurveyForm[] createForms() {
	  return new SurveyForm[] { };
  }

  @Override
  protected LinkedHashMap createSections()
  {
	  return null;
  }

  @Override
  protected int[] createChoices() {
	  return new int[] { };
  }

  @Override
  protected LinkedHashMap createHeaderImages() {
     return null;
  }
}
