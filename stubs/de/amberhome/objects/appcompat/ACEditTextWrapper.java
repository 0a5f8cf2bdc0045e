// Stand-in for the AppCompat library's ACEditTextWrapper, written for this project: an EditText.
package de.amberhome.objects.appcompat;

public class ACEditTextWrapper extends anywheresoftware.b4a.objects.LabelWrapper {
}
