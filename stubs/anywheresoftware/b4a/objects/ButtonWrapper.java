// Stand-in for the B4A runtime's ButtonWrapper, written for this project: a button with text.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
