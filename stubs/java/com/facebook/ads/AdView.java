// Stand-in for the Facebook Audience Network SDK's AdView (not available here). The app only
// declares fields of this type and never creates one, so the type is all that is needed.
package com.facebook.ads;

public class AdView {
}
