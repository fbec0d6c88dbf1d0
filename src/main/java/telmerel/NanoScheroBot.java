/*
 * Locks the radar on a scanned enemy, fires power 3 shots at where it would be if it kept its
 * speed and turn rate, and circles it, reversing on any scan that lands on a tick divisible by 20.
 */
package telmerel;

import java.awt.geom.Point2D;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class NanoScheroBot extends AdvancedRobot {
    /** Current movement direction, 1 or -1. */
    private byte moveDirection = 1;

    /** Enemy heading from the last scan. */
    static double lastEnemyHeading;

    public void run() {
        setTurnRadarLeft(360);
        while (true) {
            scan();
        }
    }

    public void onScannedRobot(ScannedRobotEvent e) {
        double absBearing=e.getBearingRadians()+getHeadingRadians();
        double eX=e.getDistance()*Math.sin(absBearing),eY=e.getDistance()*Math.cos(absBearing);
        // Step the enemy forward until a power 3 bullet (speed 11) would reach it
        double bulletTravel=0;
        double predictedHeading=lastEnemyHeading;
        do {
            bulletTravel += 11.0;
            // Adds the turn made since the previous scan at each step, so the predicted path
            // curves; lastEnemyHeading must be updated only after this loop.
            predictedHeading += e.getHeadingRadians()-lastEnemyHeading;
            eX+=e.getVelocity()*Math.sin(predictedHeading);
            eY+=e.getVelocity()*Math.cos(predictedHeading);
        } while (bulletTravel < Point2D.distance(0, 0, eX, eY));
        lastEnemyHeading = e.getHeadingRadians();

        setTurnRadarRightRadians(Utils.normalRelativeAngle(absBearing - getRadarHeadingRadians()));

        setAdjustRadarForGunTurn(true);

        // asin of sin folds the aim angle into minus to plus half pi.
        setTurnGunRightRadians(Math.asin(Math.sin(Math.atan2(eX, eY) - getGunHeadingRadians())));

        setFire(3.0);

        setAdjustGunForRobotTurn(true);

        // Keeps the robot side-on to the enemy, tilted 10 degrees according to direction.
        setTurnRight(e.getBearing()+90-10*moveDirection);

        if (getTime() % 20 == 0) {
            moveDirection *= -1;
            setAhead(300 * moveDirection);
        }
    }
}
