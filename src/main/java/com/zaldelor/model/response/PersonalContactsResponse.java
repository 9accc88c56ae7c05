/*
 * Serializable holder for one list of Contact objects, reachable both as a public field and
 * through a plain getter and setter.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.Contact;

import java.io.Serializable;
import java.util.List;

public class PersonalContactsResponse implements Serializable {
    public List<Contact> personalContacts;

    public List<Contact> getPersonalContacts() { return personalContacts; }

    public void setPersonalContacts(List<Contact> personalContacts) { this.personalContacts = personalContacts; }

    @Override
    public String toString() {
        // The list prints through its own toString, so each Contact's text appears inline, and a
        // null list prints as "null".
        return "PersonalContactsResponse{" + "personalContacts=" + personalContacts + '}';
    }
}
