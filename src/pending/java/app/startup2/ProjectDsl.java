package app.startup2;

import app.startup.ProjectLauncherCoroutine;
import app.startup.StartupProject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


/* compiled from: ProjectDSL.kt */
public final class ProjectDsl {
    /**
     * Builds a StartupProject named str and launches it. It then stores function2, wrapped
     * in a ProjectLauncherCoroutine, as the project's launcher.
     */
    public static final StartupProject createProject(String str, Function2<? super StartupProject, ? super Continuation<? super Unit>, ? extends Object> function2) {
        StartupProject project = new StartupProject(str);
        @DebugMetadata(c = "com.meta.box.function.startup.dsl.ProjectDSLKt$project$1", f = "ProjectDSL.kt", l = {}, m = "invokeSuspend")
        /* compiled from: ProjectDSL.kt */
        final class ProjectDslContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public ProjectDslContinuation(Continuation<? super ProjectDslContinuation> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override 
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new ProjectDslContinuation((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((ProjectDslContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override 
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
        }
        // The launcher is assigned only after this call returns, so anything the launched block does with the
        // project sees the launcher field not yet set here.
        kotlinx.coroutines.BuildersKt.launch(project, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProjectDslContinuation(null));
        // The second constructor argument is always null.
        project.launcher = new ProjectLauncherCoroutine(function2, null);
        return project;
    }
}
