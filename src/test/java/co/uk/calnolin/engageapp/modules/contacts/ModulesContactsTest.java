/*
 * Only the inherited row and screen fields change, so every test in ContactsTest also runs against
 * ActivityContacts.
 */
package co.uk.calnolin.engageapp.modules.contacts;

/** The contacts screens of modules, reached from their own "Explore" row, through the same tests as core's. */
public class ModulesContactsTest extends co.uk.calnolin.engageapp.core.contacts.ContactsTest {
    public ModulesContactsTest() {
        row = "Contacts";
        screen = ActivityContacts.class;
    }
}
