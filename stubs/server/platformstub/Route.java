// Stand-in for the teacher-training platform server, which cannot be had: one endpoint of it.
package platformstub;

interface Route {
    Reply handle(Call call);
}
