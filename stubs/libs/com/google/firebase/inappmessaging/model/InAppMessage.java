// Stand-in for Firebase In-App Messaging (not served here): a message from a campaign; the app
// reads nothing from it.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
