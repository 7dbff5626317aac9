// Stand-in for the ads SDK's FullScreenContentCallback, under the shortened name the app uses
// (androidx.fragment.app.s_2; not part of the served fragment library).
// Answers: e = clicked, f = closed, i = failed to show, j = impression, l = shown; all do nothing
// unless overridden.
package androidx.fragment.app;

public abstract class s_2 {

    public void e() {
    }

    public void f() {
    }

    public void i() {
    }

    public void j() {
    }

    public void l() {
    }
}
